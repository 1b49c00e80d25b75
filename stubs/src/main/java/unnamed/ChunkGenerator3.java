// Stand-in for the game engine's cave and structure generator base: carves into chunks being generated and
// builds its structures when a chunk is populated. The engine's carvers and structures are not rebuilt here.
package unnamed;

import java.util.Random;

public abstract class ChunkGenerator3 {
    /** The name the scrambled callers test before each step: it is never null. */
    public static String getName() {
        return "";
    }

    /** Carves into the chunk's blocks while it is generated (data is null when only the structures are recreated). */
    public void generate(Workspace provider, World world, int x, int z, ChunkData data) {
    }

    /** Builds the structure parts inside this chunk; whether any was placed. */
    public boolean generateStructure(World world, Random random, GridCoord chunk) {
        return false;
    }

    /** The nearest structure's position, or null when there is none. */
    public BlockPos locate(World world, BlockPos pos) {
        return null;
    }
}
