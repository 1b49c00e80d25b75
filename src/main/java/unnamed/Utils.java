package unnamed;

import java.util.List;
import java.util.Random;

/** The world's biome provider: answers the biome, and the rainfall, of each column of the world. */
public abstract class Utils {
    // the array that the scrambled providers test before each step; nothing sets it, so it stays null
    private static int[] guard;

    public static int[] getFlags() {
        return guard;
    }

    // the array that the hills biome tests before each step of its surface and decoration; nothing sets it, so it stays null
    private static int[] scratchIds;

    public static int[] scratchIds() {
        return scratchIds;
    }

    /** The biome at this position. */
    public abstract Display2 getFillBlock(BlockPos pos);

    /** The biomes of the coarse generation grid over this area (row by row in z), in the array given when it is large enough. */
    public abstract Display2[] fillBlocks(Display2[] blocks, int x, int z, int width, int depth);

    /** The rainfall of each column of the area. */
    public abstract float[] fillFloats(float[] floats, int x, int z, int width, int depth);

    /** The biome of each column of the area. */
    public abstract Display2[] getBiomes(Display2[] blocks, int x, int z, int width, int depth);

    /** As getBiomes; nullState says whether a cached chunk's biomes may be used. */
    public abstract Display2[] fillBlocksSafe(Display2[] blocks, int x, int z, int width, int depth, boolean nullState);

    /** A position within radius of (x, z) whose biome is one of the allowed, or null. */
    public abstract BlockPos findSpawnPosition(int x, int z, int radius, List<Display2> allowed, Random random);

    /** Whether every column within radius of (x, z) has one of the allowed biomes. */
    public abstract boolean containsFillBlock(int x, int z, int radius, List<Display2> allowed);
}
