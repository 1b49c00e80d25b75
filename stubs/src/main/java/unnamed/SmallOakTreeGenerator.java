// Stand-in for the game engine's large oak tree feature: here an oak a little taller than the plain one.
package unnamed;

public class SmallOakTreeGenerator extends OakTreeGenerator {
    public SmallOakTreeGenerator(boolean notify) {
        super(notify, 6, 4, BlockPlanks.WoodType.OAK, 1);
    }
}
