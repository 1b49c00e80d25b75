// Stand-in for the game engine's spike feature: a round pillar of its block, a few blocks wide and up to about forty
// high, on the solid ground under the position.
package unnamed;

import java.util.Random;

public class BlockFeature extends Feature2 {
    private final Block3 block;

    public BlockFeature(Block3 block) {
        this.block = block;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        if (!world.isAirBlock(pos) || !World.doesBlockHaveSolidTopSurface(world, pos.down())) {
            return false;
        }
        int height = 6 + rand.nextInt(32);
        int radius = 1 + rand.nextInt(4);
        for (int y = 0; y < height && pos.getY() + y < 256; ++y) {
            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    if (x * x + z * z <= radius * radius + 1) {
                        this.setBlock(world, pos.add(x, y, z), this.block.getDefaultState());
                    }
                }
            }
        }
        return true;
    }
}
