// Stand-in for the game engine's helper that spills an inventory's stacks into the world.
package unnamed;

public class InventoryHelper {
    /** Drops every stack of the inventory as an item entity at the block position. */
    public static void dropInventoryItems(World world, BlockPos pos, Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getItem(i);
            if (stack != null && !stack.isEmpty()) {
                world.spawnEntity(new DroppedItem(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
            }
        }
    }
}
