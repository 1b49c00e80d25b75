/*
 * Defines a shrub-like plant that stands on sand, hardened clay, stained hardened clay or dirt,
 * has no collision and can be replaced by placement. It drops no item through getItemDropped. On
 * the server, harvesting with shears in hand instead records the mine statistic and spawns a dead
 * bush item.
 */
package unnamed;

import java.util.Random;

public class PlantBlock extends SupportedBlock {
    protected PlantBlock() {
        super(Material.SLAB);
        final float size = 0.4f;
        // Bounds run from 0.1 to 0.9 across and 0 to 0.8 high, wider than the parent's.
        this.setBlockBounds(0.5f - size, 0.0f, 0.5f - size, 0.5f + size, 0.8f, 0.5f + size);
    }
    
    @Override
    public MapColor getMapColor(final BlockState blockState) {
        return MapColor.MAP_COLOR_13;
    }
    
    @Override
    protected boolean canSustainBlock(final Block3 block) {
        // Replaces the parent's soil list, so grass and farmland no longer hold this plant.
        return block == Blocks.SAND || block == Blocks.HARDENED_CLAY || block == Blocks.STAINED_HARDENED_CLAY || block == Blocks.DIRT;
    }
    
    @Override
    public boolean isReplaceable(final World world, final BlockPos blockPos) {
        return true;
    }
    
    @Override
    public Item getItemDropped(final BlockState blockState, final Random random, final int n) {
        return null;
    }
    
    @Override
    public void harvestBlock(final World world, final EntityPlayer entityPlayer, final BlockPos blockPos, final BlockState blockState, final TileEntity tileEntity) {
        if (!world.isRemote) {
            final ItemStack heldItemMainhand = entityPlayer.getHeldItem();
            // getHeldItem is null for an empty hand, checked before its item is read.
            if (heldItemMainhand != null && entityPlayer.getHeldItem().getItem() == Items.SHEARS) {
                entityPlayer.addStat(Scoreboard.MINE_BLOCK_STATS[Block3.getIdFromBlock(this)]);
                spawnAsEntity(world, blockPos, new ItemStack(Blocks.DEADBUSH, 1, 0));
                // Returning skips the superclass harvest, so the dead bush is the only item
                // spawned.
                return;
            }
        }
        super.harvestBlock(world, entityPlayer, blockPos, blockState, tileEntity);
    }
}
