/*
 * Builds a small stepped mound. It drops from pos through air and log blocks, requires grass or
 * dirt underneath, sets the edge state one block above, then fills three shrinking square layers
 * with the center state. When Feature2.getEntities() is non-null, it skips the descent and
 * placement and returns a result based on x parity alone.
 */
package unnamed;

import java.util.Random;

public class ShapeFeature extends Feature2 {
    private final BlockState centerState;
    private final BlockState edgeState;

    /**
     * The first argument is the edge state and the second is the center state.
     */
    public ShapeFeature(BlockState state, BlockState state2) {
        super(false);
        this.edgeState = state;
        this.centerState = state2;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos pos) {
        Entity2[] entities = Feature2.getEntities();

        // sink through air and LOG-material blocks, but never below y = 0
        while ((worldIn.getBlockState(pos).getBlock().getMaterial() == Material.AIR || worldIn.getBlockState(pos).getBlock().getMaterial() == Material.LOG) && entities == null && pos.getY() > 0) {
            pos = pos.down();
        }

        Block3 ground = worldIn.getBlockState(pos).getBlock();
        if (entities == null) {
            if (ground != Blocks.GRASS && ground != Blocks.DIRT) {
                // Ground that is not grass or dirt returns true without placing anything.
                return true;
            }

            pos = pos.up();
            this.setBlock(worldIn, pos, this.edgeState);
        }

        for(int y = pos.getY(); y <= pos.getY() + 2; ++y) {
            // The radius is 2, 1 and 0 for the three layers above the base, giving 5x5, 3x3 and
            // 1x1 squares.
            int radius = 2 - (y - pos.getY());
            if (entities != null) {
                // For example, x = 5 with radius 2 gives 3 & 1 = 1, so the result is true.
                return ((pos.getX() - radius) & 1) != 0;
            }

            // The bottom layer shares its y with the edge block, so that block is replaced if it
            // is not opaque.
            for(int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
                for(int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
                    int dx = x - pos.getX();
                    int dz = z - pos.getZ();
                    // corners are only filled at random
                    if ((Math.abs(dx) != radius || Math.abs(dz) != radius || rand.nextInt(2) != 0) && !worldIn.getBlockState(new BlockPos(x, y, z)).getBlock().isOpaque()) {
                        this.setBlock(worldIn, new BlockPos(x, y, z), this.centerState);
                    }
                }
            }
        }

        return true;
    }
}
