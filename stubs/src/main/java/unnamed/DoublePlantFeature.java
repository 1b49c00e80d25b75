// Stand-in for the game engine's flower-patch feature: patches of the flower type the biome picks, on grass and dirt.
package unnamed;

public class DoublePlantFeature extends ScatterFeature {
    public DoublePlantFeature(Block3 block, Biome.BiomeBuilder type) {
        super(block.getDefaultState());
    }

    /** The flower block and type the next patch is made of. */
    public void setVariant(Biome flower, Biome.BiomeBuilder type) {
        this.state = flower.getDefaultState().withProperty(flower.getProperty(), type);
    }
}
