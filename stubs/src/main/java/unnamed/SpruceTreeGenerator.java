// Stand-in for the game engine's spruce tree feature: a spruce trunk crowned with spruce leaves.
package unnamed;

public class SpruceTreeGenerator extends OakTreeGenerator {
    public SpruceTreeGenerator(boolean notify) {
        super(notify, 6, 4, BlockPlanks.WoodType.SPRUCE, 1);
    }
}
