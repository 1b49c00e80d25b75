// Stand-in for the game engine's still liquid block: water or lava at rest, which turns into its flowing block when
// a neighbour changes, so that it can spread again.
package unnamed;

public class ItemSeeds extends CropBlock2 {
    protected ItemSeeds(Material material) {
        super(material);
        this.setTickRandomly(false);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block3 neighbor) {
        if (!this.spawnSmoke(world, pos, state)) {
            RedstoneWire flowing = getCropBlock(this.material);
            world.setBlockState(pos, flowing.getDefaultState().withProperty(AGE, state.getValue(AGE)), 2);
            world.scheduleUpdate(pos, flowing, this.tickRate(world));
        }
    }
}
