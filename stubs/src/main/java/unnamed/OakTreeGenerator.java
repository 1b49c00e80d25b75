// Stand-in for the game engine's oak tree feature: a trunk of logs on soil, crowned with leaves; the other tree
// generators are this with their own wood, height and trunk width.
package unnamed;

import java.util.Random;

public class OakTreeGenerator extends FeatureSpawner {
    private final int minHeight;
    private final int extraHeight;
    private final BlockState log;
    private final BlockState leaves;
    private final int width;

    public OakTreeGenerator(boolean notify) {
        this(notify, 4, 3, BlockPlanks.WoodType.OAK, 1);
    }

    public OakTreeGenerator(boolean notify, int height, BlockState log, BlockState leaves, boolean vines) {
        this(notify, height, 1, log, leaves, 1);
    }

    protected OakTreeGenerator(boolean notify, int minHeight, int extraHeight, BlockPlanks.WoodType type, int width) {
        this(notify, minHeight, extraHeight, logOf(type), leavesOf(type), width);
    }

    protected OakTreeGenerator(boolean notify, int minHeight, int extraHeight, BlockState log, BlockState leaves, int width) {
        super(notify);
        this.minHeight = minHeight;
        this.extraHeight = Math.max(1, extraHeight);
        this.log = log;
        this.leaves = leaves;
        this.width = width;
    }

    /** The first four wood types' logs are the log block's, the others the second log block's. */
    protected static BlockState logOf(BlockPlanks.WoodType type) {
        if (type.getMetadata() < 4) {
            return Blocks.LOG.getDefaultState().withProperty(LeavesBlock.VARIANT, type);
        }
        return Blocks.LOG2.getDefaultState().withProperty(WoodLogBlock.WOOD_TYPE, type);
    }

    protected static BlockState leavesOf(BlockPlanks.WoodType type) {
        return Blocks.leaves2.getDefaultState().withProperty(LeavesBlockTwo.VARIANT, type).withProperty(FluidBlock.CHECK_DECAY, false);
    }

    /** Places the tree with its trunk's corner at pos when the ground below is soil and the room above is free. */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        int height = this.minHeight + rand.nextInt(this.extraHeight);
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256) {
            return false;
        }
        for (int dx = 0; dx < this.width; dx++) {
            for (int dz = 0; dz < this.width; dz++) {
                Block3 ground = world.getBlockState(pos.add(dx, -1, dz)).getBlock();
                if (ground != Blocks.GRASS && ground != Blocks.DIRT) {
                    return false;
                }
                for (int y = 1; y <= height; y++) {
                    Material material = world.getBlockState(pos.add(dx, y, dz)).getBlock().getMaterial();
                    if (material != Material.AIR && material != Material.LOG) {
                        return false;
                    }
                }
            }
        }
        int radius = this.width + 1;
        for (int y = height - 3; y <= height; y++) {
            int r = y < height - 1 ? radius : radius - 1;
            for (int dx = -r; dx < r + this.width; dx++) {
                for (int dz = -r; dz < r + this.width; dz++) {
                    BlockPos at = pos.add(dx, y, dz);
                    if (world.isAirBlock(at)) {
                        this.setBlock(world, at, this.leaves);
                    }
                }
            }
        }
        for (int y = 0; y < height; y++) {
            for (int dx = 0; dx < this.width; dx++) {
                for (int dz = 0; dz < this.width; dz++) {
                    this.setBlock(world, pos.add(dx, y, dz), this.log);
                }
            }
        }
        return true;
    }
}
