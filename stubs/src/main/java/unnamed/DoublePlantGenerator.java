// Stand-in for the game engine's two-block-tall plant feature: patches of the double plant on grass and dirt; the double-plant block has no kinds here, so every patch is the same plant.
package unnamed;

public class DoublePlantGenerator extends ScatterFeature {
    public DoublePlantGenerator() {
        super(Blocks.DOUBLE_PLANT.getDefaultState());
    }

    /** The kind the next patches would be; the block has no kinds to show it. */
    public void setPlantType(DoublePlant.Type plantType) {
    }
}
