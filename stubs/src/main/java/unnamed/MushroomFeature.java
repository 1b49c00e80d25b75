// Stand-in for the game engine's mushroom feature: the mushroom block on any solid ground, in caves as on the surface.
package unnamed;

public class MushroomFeature extends ScatterFeature {
    public MushroomFeature(Block3 block) {
        super(block.getDefaultState());
    }

    @Override
    protected boolean canStay(World world, BlockPos pos) {
        return world.getBlockState(pos.down()).getBlock().getMaterial().isSolid();
    }
}
