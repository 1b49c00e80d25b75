// Stand-in for the game engine's ore-vein feature: a blob of the ore's block, of about the given size, in stone.
package unnamed;

import java.util.Random;

public class OreFeature extends Feature2 {
    private final BlockState ore;
    private final int size;

    public OreFeature(BlockState ore, int size) {
        this.ore = ore;
        this.size = size;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        boolean placed = false;
        BlockPos at = pos;
        for (int i = 0; i < this.size; ++i) {
            if (at.getY() > 0 && at.getY() < 256 && world.getBlockState(at).getBlock() == Blocks.STONE) {
                this.setBlock(world, at, this.ore);
                placed = true;
            }
            at = at.add(rand.nextInt(3) - 1, rand.nextInt(3) - 1, rand.nextInt(3) - 1);
        }
        return placed;
    }
}
