/*
 * Moves pos down until it rests on dirt, grass or stone, then places three ball-shaped clusters of
 * the block, each centered at a random offset from the one before. It fails if it sinks to y 3 or
 * below. When Feature2.getEntities() is non-null, nothing is placed.
 */
package unnamed;

import java.util.Random;

public class SpreadFeature extends Feature2 {
    private final Block3 block;
    private final int height;

    public SpreadFeature(Block3 block, int height) {
        super(false);
        this.block = block;
        this.height = height;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos pos) {
        Entity2[] entities = Feature2.getEntities();

        // move down until the block below is one of the base blocks
        while (pos.getY() > 3 && entities == null) {
            if (!worldIn.isAirBlock(pos.down())) {
                Block3 below = worldIn.getBlockState(pos.down()).getBlock();
                if (below == Blocks.DIRT || below == Blocks.GRASS || below == Blocks.STONE) {
                    break;
                }
            }

            pos = pos.down();
        }

        if (entities != null) {
            // Returns without moving or placing anything; the result reflects only whether pos
            // starts below y 0.
            return pos.getY() < 0;
        }

        if (pos.getY() <= 3) {
            // For example, air all the way down stops the loop at y 3, so the result is false.
            return false;
        }

        int radius = this.height;

        // The radius stays the same inside the loop, so there are three passes when height >= 0
        // and none when it is negative.
        for (int count = 0; radius >= 0 && count < 3; ++count) {
            int spreadX = radius + rand.nextInt(2);
            int spreadY = radius + rand.nextInt(2);
            int spreadZ = radius + rand.nextInt(2);
            // For example, height 2 with spreads 2, 3 and 2 gives 7 * 0.333 + 0.5, about 2.83,
            // which is squared for comparison with distanceSq.
            float distance = (float)(spreadX + spreadY + spreadZ) * 0.333F + 0.5F;

            for (BlockPos target : (Iterable<BlockPos>) BlockPosCache.getAllInBox(pos.add(-spreadX, -spreadY, -spreadZ), pos.add(spreadX, spreadY, spreadZ))) {
                if (target.distanceSq(pos) <= (double)(distance * distance)) {
                    worldIn.setBlockState(target, this.block.getDefaultState(), 4);
                }
            }

            // x and z shift by -(radius + 1) to radius, and y drops by 0 or 1, so the next blob
            // overlaps this one.
            pos = pos.add(-(radius + 1) + rand.nextInt(2 + radius * 2), 0 - rand.nextInt(2), -(radius + 1) + rand.nextInt(2 + radius * 2));
        }

        return true;
    }
}
