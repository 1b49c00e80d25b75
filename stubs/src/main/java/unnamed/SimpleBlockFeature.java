// Stand-in for the game engine's single-block plant feature: one block (cactus, reeds) at spots on the ground.
package unnamed;

public class SimpleBlockFeature extends ScatterFeature {
    public SimpleBlockFeature(Block3 block) {
        super(block.getDefaultState());
    }

    @Override
    protected boolean canStay(World world, BlockPos pos) {
        return (super.canStay(world, pos) || world.getBlockState(pos.down()).getBlock() == Blocks.SAND)
                && this.state.getBlock().canPlaceBlockAt(world, pos); // where the block itself may stand (a reed: beside water)
    }
}
