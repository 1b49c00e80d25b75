// Stand-in for the game engine's second spruce tree feature, which the cold forests pick beside the spruce: a spruce of the oak's height.
package unnamed;

public class GrassFeature extends OakTreeGenerator {
    public GrassFeature() {
        super(false, 4, 3, BlockPlanks.WoodType.SPRUCE, 1);
    }
}
