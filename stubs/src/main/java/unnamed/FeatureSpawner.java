// Stand-in for the game engine's tree-feature base: a feature the biome picks for its trees, readied before it is
// placed and finished after.
package unnamed;

import java.util.Random;

public abstract class FeatureSpawner extends Feature2 {
    public FeatureSpawner(boolean notify) {
        super(notify);
    }

    /** Readies the feature for the next tree. */
    public void prepare() {
    }

    /** Finishes a tree that was placed. */
    public void afterGenerate(World world, Random random, BlockPos pos) {
    }
}
