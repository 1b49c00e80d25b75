/*
 * Spills an inventory's contents into the world as item entities. Both public entry points reduce
 * their position argument to three coordinates for dropAllSlots, which hands each non-null slot
 * stack to spawnStackAsItems. That method splits the stack into randomly sized dropped items,
 * using one shared static Random.
 */
package unnamed;

import java.util.Random;

public class ItemDropper {
    private static final Random random = new Random();

    public static void dropContentsFromEntity(final World World, final BlockPos blockPos, final Inventory inventory) {
        dropAllSlots(World, blockPos.getX(), blockPos.getY(), blockPos.getZ(), inventory);
    }

    public static void dropContentsFromBlock(final World World, final Entity2 ent, final Inventory inventory) {
        dropAllSlots(World, ent.posX, ent.posY, ent.posZ, inventory);
    }

    private static void dropAllSlots(final World World, final double n, final double n2, final double n3, final Inventory inventory) {
        // Read once before the loop. When true, the loop stops after index 0 without spawning
        // anything.
        final boolean areChecksEnabled = AbstractContainerMenu.areChecksEnabled();
        for (int i = 0; i < inventory.getSize(); ++i) {
            final ItemStack stack = inventory.getItem(i);
            if (!areChecksEnabled && stack != null) {
                spawnStackAsItems(World, n, n2, n3, stack);
            }
            if (areChecksEnabled) {
                break;
            }
        }
    }

    private static void spawnStackAsItems(final World world, final double n, final double n2, final double n3, ItemStack itemStack) {
        final boolean areChecksDisabled = AbstractContainerMenu.areChecksDisabled();
        // Each offset falls in [0.1, 0.9) and is reused for every piece of this stack.
        final float n4 = ItemDropper.random.nextFloat() * 0.8f + 0.1f;
        final float n5 = ItemDropper.random.nextFloat() * 0.8f + 0.1f;
        final float n6 = ItemDropper.random.nextFloat() * 0.8f + 0.1f;
        while (itemStack.stackSize > 0) {
            // Pieces hold 10 to 30 items. When areChecksDisabled is true, the size is clamped to
            // what remains and subtracted: 25 items with rolls 17 then 22 give pieces of 17 and 8,
            // which ends the loop.
            int n7 = ItemDropper.random.nextInt(21) + 10;
            if (areChecksDisabled) {
                if (n7 > itemStack.stackSize) {
                    n7 = itemStack.stackSize;
                }
                itemStack.stackSize -= n7;
            }
            final DroppedItem DroppedItem = new DroppedItem(world, n + n4, n2 + n5, n3 + n6, new ItemStack(itemStack.getItem(), n7, itemStack.getDamage()));
            if (!areChecksDisabled) {
                itemStack.setTag((CompoundTag)itemStack.getTag().copy());
            } else if (itemStack.hasTag()) {
                DroppedItem.getItem().setTag((CompoundTag)itemStack.getTag().copy());
            }
            final float n8 = 0.05f;
            DroppedItem.motionX = ItemDropper.random.nextGaussian() * n8;
            // Gaussian spread of 0.05 on each axis, plus an upward lift of about 0.2.
            DroppedItem.motionY = ItemDropper.random.nextGaussian() * n8 + 0.20000000298023224;
            DroppedItem.motionZ = ItemDropper.random.nextGaussian() * n8;
            world.spawnEntity(DroppedItem);
            if (!areChecksDisabled) {
                break;
            }
        }
    }
}
