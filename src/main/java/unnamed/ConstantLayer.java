/*
 * Answers every layer query with one fixed block and one fixed float, whatever the coordinates.
 * The fill methods write that constant into the first width*depth slots of a buffer, and the spawn
 * queries only check whether the block is in the allowed list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ConstantLayer extends Utils {
    private Display2 fillBlock;
    private float fillValue;

    public ConstantLayer(Display2 fillBlock, float fillValue) {
        this.fillBlock = fillBlock;
        this.fillValue = fillValue;
    }

    @Override
    public Display2 getFillBlock(BlockPos blockPosition) {
        return this.fillBlock;
    }

    @Override
    public Display2[] fillBlocks(Display2[] blocks, int x, int z, int width, int depth) {
        int[] guard = Utils.getFlags();

        // A new buffer is made only when Utils.getFlags() returns null and the given array is
        // missing or shorter than width*depth; otherwise the caller's array is filled in place.
        if (guard == null && (blocks == null || blocks.length < width * depth)) {
            blocks = new Display2[width * depth];
        }

        // For width 4 and depth 3, slots 0 to 11 are set, and any later slots in a longer array
        // keep their old values.
        Arrays.fill(blocks, 0, width * depth, this.fillBlock);

        return blocks;
    }

    @Override
    public float[] fillFloats(float[] floats, int x, int z, int width, int depth) {
        int[] guard = Utils.getFlags();

        if (guard == null && (floats == null || floats.length < width * depth)) {
            floats = new float[width * depth];
        }

        Arrays.fill(floats, 0, width * depth, this.fillValue);

        return floats;
    }

    @Override
    public Display2[] getBiomes(Display2[] blocks, int x, int z, int width, int depth) {
        int[] guard = Utils.getFlags();

        if (guard == null && (blocks == null || blocks.length < width * depth)) {
            blocks = new Display2[width * depth];
        }

        Arrays.fill(blocks, 0, width * depth, this.fillBlock);

        return blocks;
    }

    @Override
    public Display2[] fillBlocksSafe(Display2[] blocks, int x, int z, int width, int depth, boolean nullState) {
        // Gives the same result as getBiomes; nullState is not consulted.
        return getBiomes(blocks, x, z, width, depth);
    }

    @Override
    public BlockPos findSpawnPosition(int x, int z, int radius, List<Display2> allowed, Random random) {
        try {
            // Each axis gets an offset of nextInt(2r+1) minus r, so radius 2 picks a uniform point
            // in x-2..x+2 and z-2..z+2 at y 0. The radius must be non-negative, because nextInt
            // rejects a bound below one.
            return allowed.contains(this.fillBlock) ? new BlockPos(x - radius + random.nextInt(radius * 2 + 1), 0, z - radius + random.nextInt(radius * 2 + 1)) : null;
        } catch (WrappedException ex) {
            throw rethrow(ex);
        }
    }

    @Override
    public boolean containsFillBlock(int x, int z, int radius, List<Display2> allowed) {
        return allowed.contains(this.fillBlock);
    }

    /**
     * Returns the exception unchanged so that callers can write throw rethrow(ex).
     */
    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }
}
