// Stand-in for the game engine's mineshaft structure generator, configured by a flat world's options.
package unnamed;

import java.util.Map;

public class MineshaftGenerator extends ChunkGenerator3 {
    public MineshaftGenerator(Map<String, String> options) {
    }

    /** With the default options, as the noise generator makes it. */
    public MineshaftGenerator() {
    }

    /** Whether the position is inside one of the structures built; none are built here. */
    public boolean isPositionInStructure(World world, BlockPos pos) {
        return false;
    }

    /** The monsters that spawn inside the structure. */
    public java.util.List<Display2.SpawnEntry> getSpawnList() {
        return java.util.Collections.emptyList();
    }
}
