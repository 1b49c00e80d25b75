// Stand-in for the game engine's container helper: the comparator signal of an inventory.
package unnamed;

public class ContainerHelper {
    /** 0 for an empty or absent inventory, else 1 + 14 * (average fill of its slots). */
    public static int calcRedstoneFromInventory(Inventory inventory) {
        if (inventory == null) {
            return 0;
        }
        int filled = 0;
        float fraction = 0.0F;
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getItem(i);
            if (stack != null && !stack.isEmpty()) {
                fraction += (float) stack.stackSize / (float) Math.min(inventory.getMaxStackSize(), stack.getMaxStackSize());
                ++filled;
            }
        }
        fraction /= (float) inventory.getSize();
        return (int) Math.floor(fraction * 14.0F) + (filled > 0 ? 1 : 0);
    }

    /** A container's block entity added with its block learns the world and position it is at. */
    public static void onContainerAdded(World world, BlockPos pos, TileEntity container) {
        container.setWorld(world);
        container.setPos(pos);
    }
}
