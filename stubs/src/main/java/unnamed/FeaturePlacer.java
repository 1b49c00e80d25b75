// Stand-in for the game engine's interface of blocks that bone meal makes grow.
package unnamed;

import java.util.Random;

public interface FeaturePlacer {
    /** Whether the block at the position can still grow. */
    boolean canPlace(World world, BlockPos pos, BlockState state, boolean isClient);

    /** Whether this use of bone meal makes it grow. */
    boolean tryPlace(World world, Random rand, BlockPos pos, BlockState state);

    /** Grows the block one step. */
    void place(World world, Random rand, BlockPos pos, BlockState state);
}
