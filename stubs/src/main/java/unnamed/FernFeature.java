// Stand-in for the game engine's spruce tree feature: a spruce trunk crowned with spruce leaves.
package unnamed;

public class FernFeature extends OakTreeGenerator {
    public FernFeature(boolean notify) {
        super(notify, 6, 4, BlockPlanks.WoodType.SPRUCE, 1);
    }
}
