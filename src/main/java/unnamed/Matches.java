package unnamed;

/** Tests of resource-pack rules: whether a block state or biome is one of those a rule names. */
public class Matches {
    public static boolean matches(BlockState state, Flags3[] blocks) {
        if (blocks == null) {
            return true;
        }
        Block3 block = state.getBlock();
        int id = Block3.getIdFromBlock(block);
        int meta = block.getMetaFromState(state);
        for (Flags3 set : blocks) {
            if (set.containsAny(id, meta)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAny(Display2 biome, Display2[] biomes) {
        for (Display2 each : biomes) {
            if (each == biome) {
                return true;
            }
        }
        return false;
    }
}
