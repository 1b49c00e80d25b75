// Stand-in for the game engine's giant jungle tree feature: a trunk two blocks wide of the given log and leaves.
package unnamed;

public class JungleTreeGenerator extends OakTreeGenerator {
    public JungleTreeGenerator(boolean notify, int baseHeight, int extraHeight, BlockState log, BlockState leaves) {
        super(notify, baseHeight, extraHeight, log, leaves, 2);
    }
}
