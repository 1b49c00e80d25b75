// Stand-in for the game engine's inventory.
package unnamed;

/**
 * The first commit's inventories implement this under differing method names for the same member.
 * Each member is reachable under every name: the names of one member call each other in a ring, so an
 * inventory overrides one of them and the others answer through it.
 */
public interface Inventory {

    // The number of slots.
    default int getSize() { return getSizeInventory(); }
    default int getSizeInventory() { return getContainerSize(); }
    default int getContainerSize() { return getSlotCount(); }
    default int getSlotCount() { return getSize(); }

    // The stack in a slot.
    default ItemStack getStackInSlot(int index) { return getEntry(index); }
    default ItemStack getEntry(int index) { return getItem(index); }
    default ItemStack getItem(int index) { return getSlot(index); }
    default ItemStack getSlot(int index) { return getStack(index); }
    default ItemStack getStack(int index) { return getStackAt(index); }
    default ItemStack getStackAt(int index) { return getStackInSlot(index); }

    // Takes up to count items out of a slot.
    default ItemStack decrStackSize(int index, int count) { return splitEntry(index, count); }
    default ItemStack splitEntry(int index, int count) { return takeItems(index, count); }
    default ItemStack takeItems(int index, int count) { return takeSlot(index, count); }
    default ItemStack takeSlot(int index, int count) { return takeItem(index, count); }
    default ItemStack takeItem(int index, int count) { return removeItem(index, count); }
    default ItemStack removeItem(int index, int count) { return decrStackSize(index, count); }

    // Takes the whole stack out of a slot.
    default ItemStack removeStackFromSlot(int index) { return removeEntry(index); }
    default ItemStack removeEntry(int index) { return removeItem(index); }
    default ItemStack removeItem(int index) { return removeSlot(index); }
    default ItemStack removeSlot(int index) { return removeStackAt(index); }
    default ItemStack removeStackAt(int index) { return removeItemNoUpdate(index); }
    default ItemStack removeItemNoUpdate(int index) { return removeStackFromSlot(index); }

    // Puts a stack into a slot.
    default void setInventorySlotContents(int index, ItemStack stack) { setEntry(index, stack); }
    default void setEntry(int index, ItemStack stack) { setItem(index, stack); }
    default void setItem(int index, ItemStack stack) { setSlot(index, stack); }
    default void setSlot(int index, ItemStack stack) { setStackAt(index, stack); }
    default void setStackAt(int index, ItemStack stack) { setInventorySlotContents(index, stack); }

    // The inventory's name.
    default String getName() { return getLabel(); }
    default String getLabel() { return getContainerName(); }
    default String getContainerName() { return getName(); }

    // Whether the name was given by a player.
    default boolean hasCustomName() { return isNamed(); }
    default boolean isNamed() { return isReadOnly(); }
    default boolean isReadOnly() { return isPersistent(); }
    default boolean isPersistent() { return hasCustomName(); }

    // The largest stack a slot holds.
    default int getInventoryStackLimit() { return getBlockSize(); }
    default int getBlockSize() { return getMaxStackSize(); }
    default int getMaxStackSize() { return getMaxStack(); }
    default int getMaxStack() { return getInventoryStackLimit(); }

    // Called after the contents changed.
    default void markDirty() { notifyListeners(); }
    default void notifyListeners() { refresh(); }
    default void refresh() { refreshState(); }
    default void refreshState() { markDirty(); }

    // Whether the player may use the inventory.
    default boolean isUsableByPlayer(EntityPlayer player) { return accepts(player); }
    default boolean accepts(EntityPlayer player) { return isOwnedBy(player); }
    default boolean isOwnedBy(EntityPlayer player) { return canInsert(player); }
    default boolean canInsert(EntityPlayer player) { return stillValid(player); }
    default boolean stillValid(EntityPlayer player) { return isUsableByPlayer(player); }

    // Called when a player opens the inventory.
    default void openInventory(EntityPlayer player) { onAttach(player); }
    default void onAttach(EntityPlayer player) { onOpen(player); }
    default void onOpen(EntityPlayer player) { startOpen(player); }
    default void startOpen(EntityPlayer player) { openInventory(player); }

    // Called when a player closes the inventory.
    default void closeInventory(EntityPlayer player) { onDetach(player); }
    default void onDetach(EntityPlayer player) { onClose(player); }
    default void onClose(EntityPlayer player) { stopOpen(player); }
    default void stopOpen(EntityPlayer player) { closeInventory(player); }

    // Whether the stack may go into the slot.
    default boolean isItemValidForSlot(int index, ItemStack stack) { return canSet(index, stack); }
    default boolean canSet(int index, ItemStack stack) { return canPlace(index, stack); }
    default boolean canPlace(int index, ItemStack stack) { return isItemValid(index, stack); }
    default boolean isItemValid(int index, ItemStack stack) { return canPlaceItem(index, stack); }
    default boolean canPlaceItem(int index, ItemStack stack) { return isItemValidForSlot(index, stack); }

    // A numbered progress value (such as burn or cook time).
    default int getField(int id) { return getOffset(id); }
    default int getOffset(int id) { return getBonus(id); }
    default int getBonus(int id) { return getData(id); }
    default int getData(int id) { return getValue(id); }
    default int getValue(int id) { return getProperty(id); }
    default int getProperty(int id) { return getField(id); }

    // Sets a numbered progress value.
    default void setField(int id, int value) { setOffset(id, value); }
    default void setOffset(int id, int value) { onSlotChanged(id, value); }
    default void onSlotChanged(int id, int value) { setData(id, value); }
    default void setData(int id, int value) { setValue(id, value); }
    default void setValue(int id, int value) { setProperty(id, value); }
    default void setProperty(int id, int value) { setField(id, value); }

    // The number of progress values.
    default int getFieldCount() { return getFlags(); }
    default int getFlags() { return getDataCount(); }
    default int getDataCount() { return getPropertyCount(); }
    default int getPropertyCount() { return getFieldCount(); }

    // Empties every slot.
    default void clear() { clearSlots(); }
    default void clearSlots() { clearContent(); }
    default void clearContent() { clear(); }
}
