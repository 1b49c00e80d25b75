// Stand-in for the game engine's spring feature: a liquid source set into stone where one side is open (lava here).
package unnamed;

import java.util.Random;

public class SpringFeature extends Feature2 {
    protected Block3 liquid() {
        return Blocks.LAVA;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        if (world.getBlockState(pos).getBlock() != Blocks.STONE || world.getBlockState(pos.up()).getBlock() != Blocks.STONE
                || world.getBlockState(pos.down()).getBlock() != Blocks.STONE) {
            return false;
        }
        int open = 0;
        for (BlockPos side : new BlockPos[] {pos.north(), pos.south(), pos.west(), pos.east()}) {
            open += world.isAirBlock(side) ? 1 : 0;
        }
        if (open != 1) {
            return false;
        }
        this.setBlock(world, pos, this.liquid().getDefaultState());
        return true;
    }
}
