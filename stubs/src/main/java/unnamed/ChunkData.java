// Stand-in for the game engine's chunk primer: the block states of one chunk while it is generated.
package unnamed;

public class ChunkData {
    private final BlockState[] states = new BlockState[65536];

    private static int index(int x, int y, int z) {
        return x << 12 | z << 8 | y;
    }

    /** The state at local x 0..15, y 0..255, z 0..15; air where nothing is set. */
    public BlockState getBlockState(int x, int y, int z) {
        BlockState state = this.states[index(x, y, z)];
        return state == null ? Blocks.AIR.getDefaultState() : state;
    }

    public void setBlockState(int x, int y, int z, BlockState state) {
        this.states[index(x, y, z)] = state;
    }
}
