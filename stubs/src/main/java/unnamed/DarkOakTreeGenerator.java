// Stand-in for the game engine's dark oak tree feature: a dark oak two blocks wide, grown from four saplings.
package unnamed;

public class DarkOakTreeGenerator extends OakTreeGenerator {
    public DarkOakTreeGenerator(boolean notify) {
        super(notify, 6, 3, BlockPlanks.WoodType.DARK_OAK, 2);
    }
}
