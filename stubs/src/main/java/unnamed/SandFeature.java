// Stand-in for the game engine's sand-disk feature: turns the dirt and grass around the position into sand.
package unnamed;

import java.util.Random;

public class SandFeature extends Feature2 {
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        int radius = 2 + rand.nextInt(3);
        boolean placed = false;
        for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
                for (int y = -2; y <= 0 && x * x + z * z <= radius * radius; ++y) {
                    BlockPos target = pos.add(x, y, z);
                    Block3 block = world.getBlockState(target).getBlock();
                    if (block == Blocks.DIRT || block == Blocks.GRASS) {
                        this.setBlock(world, target, Blocks.SAND.getDefaultState());
                        placed = true;
                    }
                }
            }
        }
        return placed;
    }
}
