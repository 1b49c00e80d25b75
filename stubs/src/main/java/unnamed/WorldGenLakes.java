// Stand-in for the game engine's lake feature: a small pool of the given liquid sunk into the ground under the position.
package unnamed;

import java.util.Random;

public class WorldGenLakes extends Feature2 {
    private final Block3 liquid;

    public WorldGenLakes(Block3 liquid) {
        this.liquid = liquid;
    }

    /** Fills the three-by-three top of the ground under the position with the liquid where solid ground closes it in around and below. */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        while (pos.getY() > 1 && world.isAirBlock(pos)) {
            pos = pos.down();
        }
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                boolean rim = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                if (!world.getBlockState(pos.add(dx, rim ? 0 : -1, dz)).getBlock().getMaterial().isSolid()) {
                    return false;
                }
            }
        }
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                this.setBlock(world, pos.add(dx, 0, dz), this.liquid.getDefaultState());
            }
        }
        return true;
    }
}
