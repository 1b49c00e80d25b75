/*
 * Models a block with a fixed powered flag that, on a non-remote world and when
 * BlockPlanks.WoodType.lookupTable() is null, compares that flag with world.isBlockPowered and
 * replaces itself with the redstoneTorchOn or redstoneTorchOff default state. Placement and
 * neighbor changes can swap the block at once. Loss of power on a powered block is instead
 * deferred through scheduleUpdate, and updateTick re-checks it later. Drops, pick block and the
 * created stack all use the redstoneTorchOn item.
 */
package unnamed;

import java.util.Random;

public class PoweredBlock extends Block3 {

    /**
     * Set only in the constructor, and it stays false when the constructor returns early.
     */
    private boolean powered;

    public PoweredBlock(boolean flag) {
        super(Material.COAL);
        // When the lookup table is non-null, construction stops here, so the flag is never stored
        // and no light level is set.
        if (BlockPlanks.WoodType.lookupTable() != null) {
            return;
        }
        this.powered = flag;

        if (flag) {
            setLightLevel(1.0f);
        }

    }

    @Override
    public void onBlockAdded(final World world, final BlockPos pos, final BlockState state) {
        if (BlockPlanks.WoodType.lookupTable() == null && !world.isRemote) {
            // Reached only server-side, and only when the flag disagrees with the current redstone
            // power at pos.
            if (powered && !world.isBlockPowered(pos)) {
                world.setBlockState(pos, Blocks.redstoneTorchOn.getDefaultState(), 2);
            } else if (!powered && world.isBlockPowered(pos)) {
                world.setBlockState(pos, Blocks.redstoneTorchOff.getDefaultState(), 2);
            }
        }
    }

    @Override
    public void neighborChanged(final World world, final BlockPos pos, final BlockState state, final Block3 neighborBlock) {
        if (BlockPlanks.WoodType.lookupTable() == null && !world.isRemote) {
            if (this.powered && !world.isBlockPowered(pos)) {
                // A powered block that loses power is not replaced here; a delay of 4 is scheduled
                // so updateTick can decide after re-reading the power.
                world.scheduleUpdate(pos, this, 4);
            } else if (!this.powered && world.isBlockPowered(pos)) {
                world.setBlockState(pos, Blocks.redstoneTorchOff.getDefaultState(), 2);
            }
        }
    }

    @Override
    public void updateTick(final World world, final BlockPos pos, final BlockState state, final Random rand) {
        // The power is read again at tick time, so power that returns before the scheduled tick
        // leaves the block unchanged.
        if (BlockPlanks.WoodType.lookupTable() == null && !world.isRemote && this.powered && !world.isBlockPowered(pos)) {
            world.setBlockState(pos, Blocks.redstoneTorchOn.getDefaultState(), 2);
        }
    }

    @Override
    public Item getItemDropped(final BlockState state, final Random rand, final int fortune) {
        // Whatever the state or fortune, the drop is the redstoneTorchOn item.
        return Item.getItemFromBlock(Blocks.redstoneTorchOn);
    }
    
    @Override
    public Item getPickBlock(final World world, final BlockPos pos) {
        return Item.getItemFromBlock(Blocks.redstoneTorchOn);
    }

    @Override
    protected ItemStack createTileEntity(final BlockState state) {
        return new ItemStack(Blocks.redstoneTorchOn);
    }

}
