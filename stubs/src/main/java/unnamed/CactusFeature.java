// Stand-in for the game engine's cactus feature: cactus at spots on sand.
package unnamed;

public class CactusFeature extends ScatterFeature {
    public CactusFeature() {
        super(Blocks.CACTUS.getDefaultState());
    }

    @Override
    protected boolean canStay(World world, BlockPos pos) {
        return world.getBlockState(pos.down()).getBlock() == Blocks.SAND && Blocks.CACTUS.canPlaceBlockAt(world, pos);
    }
}
