// Stand-in for the game engine's giant spruce tree feature: a spruce two blocks wide, grown from four saplings.
package unnamed;

public class MegaSpruceTreeGenerator extends OakTreeGenerator {
    public MegaSpruceTreeGenerator(boolean notify, boolean tall) {
        super(notify, tall ? 15 : 13, 10, BlockPlanks.WoodType.SPRUCE, 2);
    }
}
