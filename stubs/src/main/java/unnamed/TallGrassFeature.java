// Stand-in for the game engine's tall-grass feature: patches of tall grass on grass and dirt.
package unnamed;

public class TallGrassFeature extends ScatterFeature {
    public TallGrassFeature(int type) {
        super(Blocks.TALL_GRASS.getStateFromMeta(type));
    }

    public TallGrassFeature(GrassType.Type type) {
        super(Blocks.TALL_GRASS.getDefaultState().withProperty(GrassType.TYPE, type));
    }
}
