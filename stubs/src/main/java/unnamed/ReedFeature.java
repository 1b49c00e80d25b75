// Stand-in for the game engine's reed feature: reeds on the ground beside water.
package unnamed;

public class ReedFeature extends ScatterFeature {
    public ReedFeature() {
        super(Blocks.REEDS.getDefaultState());
    }

    @Override
    protected boolean canStay(World world, BlockPos pos) {
        BlockPos ground = pos.down();
        return (super.canStay(world, pos) || world.getBlockState(ground).getBlock() == Blocks.SAND)
                && (world.getBlockState(ground.north()).getBlock() == Blocks.WATER || world.getBlockState(ground.south()).getBlock() == Blocks.WATER
                || world.getBlockState(ground.west()).getBlock() == Blocks.WATER || world.getBlockState(ground.east()).getBlock() == Blocks.WATER);
    }
}
