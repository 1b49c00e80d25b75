// Stand-in for the game engine's world-generation feature base: places its blocks into a world at a position.
package unnamed;

import java.util.Random;

public abstract class Feature2 {
    // the state array that the scrambled features test before each step; nothing sets it, so it stays null
    private static Entity2[] entities;
    private final boolean notify;

    public Feature2() {
        this(false);
    }

    /** notify: whether the blocks placed tell their neighbours. */
    public Feature2(boolean notify) {
        this.notify = notify;
    }

    public static Entity2[] getEntities() {
        return entities;
    }

    /** Places the feature at (or near) the position; whether it placed anything. */
    public abstract boolean generate(World world, Random rand, BlockPos pos);

    protected void setBlock(World world, BlockPos pos, BlockState state) {
        world.setBlockState(pos, state, this.notify ? 3 : 2);
    }
}
