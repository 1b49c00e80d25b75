// Stand-in for the game engine's dungeon feature (a mob-spawner room); it places nothing here.
package unnamed;

import java.util.Random;

public class WorldGenFeature extends Feature2 {
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        return false;
    }
}
