// Stand-in for the game engine's acacia tree feature: an acacia trunk crowned with acacia leaves.
package unnamed;

public class AcaciaTreeGenerator extends OakTreeGenerator {
    public AcaciaTreeGenerator(boolean notify) {
        super(notify, 5, 3, BlockPlanks.WoodType.ACACIA, 1);
    }
}
