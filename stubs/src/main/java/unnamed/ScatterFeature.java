// Stand-in for the game engine's plant-patch feature: puts its block on free ground at spots around the position.
package unnamed;

import java.util.Random;

public class ScatterFeature extends Feature2 {
    protected BlockState state;

    public ScatterFeature(BlockState state) {
        this.state = state;
    }

    /** Whether the block may stand at the position: on grass or dirt. */
    protected boolean canStay(World world, BlockPos pos) {
        Block3 below = world.getBlockState(pos.down()).getBlock();
        return below == Blocks.GRASS || below == Blocks.DIRT;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        boolean placed = false;
        for (int i = 0; i < 16; ++i) {
            BlockPos target = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            if (target.getY() > 0 && target.getY() < 255 && world.isAirBlock(target) && this.canStay(world, target)) {
                this.setBlock(world, target, this.state);
                placed = true;
            }
        }
        return placed;
    }
}
