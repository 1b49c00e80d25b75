// Stand-in for the game engine's birch tree feature: a birch trunk crowned with birch leaves, taller when tall.
package unnamed;

public class BirchTreeGenerator extends OakTreeGenerator {
    public BirchTreeGenerator(boolean notify, boolean tall) {
        super(notify, tall ? 10 : 5, 3, BlockPlanks.WoodType.BIRCH, 1);
    }

    public BirchTreeGenerator(int minHeight) {
        super(false, minHeight, 3, BlockPlanks.WoodType.BIRCH, 1);
    }
}
