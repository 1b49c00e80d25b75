// Stand-in for the game engine's tree feature: a trunk of logs capped with the decaying leaves of its wood, on grass or dirt.
package unnamed;

import java.util.Random;

public class TreeFeature extends FeatureSpawner {
    public TreeFeature() {
        this(false);
    }

    public TreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        int height = 4 + rand.nextInt(3);
        Block3 ground = world.getBlockState(pos.down()).getBlock();
        if (pos.getY() < 1 || pos.getY() + height + 1 > 255 || ground != Blocks.GRASS && ground != Blocks.DIRT) {
            return false;
        }
        for (int y = height - 2; y <= height; ++y) {
            int r = y == height ? 1 : 2;
            for (int x = -r; x <= r; ++x) {
                for (int z = -r; z <= r; ++z) {
                    if (world.isAirBlock(pos.add(x, y, z))) {
                        this.setBlock(world, pos.add(x, y, z), OakTreeGenerator.leavesOf(BlockPlanks.WoodType.OAK)); // the trunk's wood
                    }
                }
            }
        }
        for (int y = 0; y < height; ++y) {
            this.setBlock(world, pos.up(y), Blocks.LOG.getDefaultState());
        }
        this.setBlock(world, pos.down(), Blocks.DIRT.getDefaultState());
        return true;
    }
}
