/*
 * Places at most one loot chest, with torches around it, near the ground under a start position.
 * The code first walks down from the start position past air and log blocks. It then makes up to
 * four random tries to place a chest a block above where the walk stopped. The first chest placed
 * is filled from lootTables using count, and the method returns true.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ClusterFeature extends Feature2 {
    private final List<ChestLootEntry> lootTables;
    private final int count;

    public ClusterFeature(List<ChestLootEntry> lootTables, int maxLoot) {
        this.lootTables = lootTables;
        this.count = maxLoot;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        // Move down through blocks of either material while above height 1
        while (true) {
            Block3 block = world.getBlockState(pos).getBlock();
            // The walk stops at the first block that is neither air nor log, or at height 1,
            // whichever comes first.
            if (!(block.getMaterial() == Material.AIR || block.getMaterial() == Material.LOG) || pos.getY() <= 1) {
                break;
            }
            pos = pos.down();
        }
        // Only a start below height 1 fails here, since the walk never goes lower than 1.
        if (pos.getY() < 1) {
            return false;
        }
        pos = pos.up();
        int placed;
        for (placed = 0; placed < 4; ++placed) {
            // Each offset is a difference of two draws, so x and z fall in -3..3 and y in -2..2,
            // weighted toward 0; draws of 1 and 3 give -2.
            BlockPos target = pos.add(rand.nextInt(4) - rand.nextInt(4), rand.nextInt(3) - rand.nextInt(3), rand.nextInt(4) - rand.nextInt(4));
            // A try is used up unless the target is air and the block below has a solid top.
            if (!world.isAirBlock(target) || !World.doesBlockHaveSolidTopSurface(world, target.down())) continue;
            world.setBlockState(target, Blocks.CHEST.getDefaultState(), 2);
            TileEntity tileEntity = world.getTileEntity(target);
            if (tileEntity instanceof Inventory) {
                ChestLootEntry.fillInventory(rand, this.lootTables, (Inventory) tileEntity, this.count);
            }
            BlockPos firstSide = target.north();
            BlockPos secondSide = target.south();
            BlockPos thirdSide = target.west();
            BlockPos fourthSide = target.east();
            // Place a block on each free side that has support below it
            if (world.isAirBlock(secondSide) && World.doesBlockHaveSolidTopSurface(world, secondSide.down())) {
                world.setBlockState(secondSide, Blocks.TORCH.getDefaultState(), 2);
            }
            if (world.isAirBlock(firstSide) && World.doesBlockHaveSolidTopSurface(world, firstSide.down())) {
                world.setBlockState(firstSide, Blocks.TORCH.getDefaultState(), 2);
            }
            if (world.isAirBlock(thirdSide) && World.doesBlockHaveSolidTopSurface(world, thirdSide.down())) {
                world.setBlockState(thirdSide, Blocks.TORCH.getDefaultState(), 2);
            }
            if (world.isAirBlock(fourthSide) && World.doesBlockHaveSolidTopSurface(world, fourthSide.down())) {
                world.setBlockState(fourthSide, Blocks.TORCH.getDefaultState(), 2);
            }
            // Returning here ends the tries, so a call never places a second chest.
            return true;
        }
        return false;
    }
}
