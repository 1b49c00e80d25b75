// Stand-in for the game engine's inventory.
package unnamed;

/** An inventory: numbered slots holding item stacks, a name, and numbered progress values. */
public interface Inventory {

    // The number of slots.
    int getSize();

    // The stack in a slot.
    ItemStack getItem(int index);

    // Takes up to count items out of a slot.
    ItemStack removeItem(int index, int count);

    // Takes the whole stack out of a slot.
    ItemStack removeItem(int index);

    // Puts a stack into a slot.
    void setItem(int index, ItemStack stack);

    // The inventory's name.
    String getName();

    // Whether the name was given by a player.
    boolean hasCustomName();

    // The name as chat text.
    TreeNode getDisplayName();

    // The largest stack a slot holds.
    int getMaxStackSize();

    // Called after the contents changed.
    void markDirty();

    // Whether the player may use the inventory.
    boolean isUsableByPlayer(EntityPlayer player);

    // Called when a player opens the inventory.
    void openInventory(EntityPlayer player);

    // Called when a player closes the inventory.
    void closeInventory(EntityPlayer player);

    // Whether the stack may go into the slot.
    boolean canPlaceItem(int index, ItemStack stack);

    // A numbered progress value (such as burn or cook time).
    int getData(int id);

    // Sets a numbered progress value.
    void setData(int id, int value);

    // The number of progress values.
    int getFieldCount();

    // Empties every slot.
    void clear();
}
