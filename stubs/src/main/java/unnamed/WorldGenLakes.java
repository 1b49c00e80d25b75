// Stand-in for the game engine's lake feature (a pool of the given liquid); it places nothing here.
package unnamed;

import java.util.Random;

public class WorldGenLakes extends Feature2 {
    public WorldGenLakes(Block3 liquid) {
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        return false;
    }
}
