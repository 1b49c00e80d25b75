/*
 * Scatters dead bushes around the ground under a start position, after walking down past air and
 * log blocks to at most height 0.
 */
package unnamed;

import java.util.Random;

public class PlantFeature extends Feature2 {

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        // Move down through blocks of either material while above height 0
        while (true) {
            Block3 block = world.getBlockState(pos).getBlock();
            if (!(block.getMaterial() == Material.AIR || block.getMaterial() == Material.LOG) || pos.getY() <= 0) {
                break;
            }
            pos = pos.down();
        }
        int placed;
        for (placed = 0; placed < 4; ++placed) {
            // Offsets lie in -7..7 for x and z and -3..3 for y.
            BlockPos target = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            if (world.isAirBlock(target) && Blocks.DEADBUSH.canSurvive(world, target, Blocks.DEADBUSH.getDefaultState())) {
                world.setBlockState(target, Blocks.DEADBUSH.getDefaultState(), 2);
            }
        }
        // The result is true even when none of the four tries placed a bush.
        return true;
    }
}
