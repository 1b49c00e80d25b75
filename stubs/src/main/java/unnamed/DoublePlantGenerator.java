// Stand-in for the game engine's two-block-tall plant feature: patches of the double plant, of the kind last set, on grass and dirt.
package unnamed;

public class DoublePlantGenerator extends ScatterFeature {
    private DoublePlant.Type plantType = DoublePlant.Type.GRASS;

    public DoublePlantGenerator() {
        super(Blocks.DOUBLE_PLANT.getDefaultState());
    }

    public void setPlantType(DoublePlant.Type plantType) {
        this.plantType = plantType;
    }
}
