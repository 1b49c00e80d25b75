/*
 * Provides an inventory with exactly one slot. Every index argument is ignored and all reads and
 * writes go to slots[0]. Removal hands back the whole stack and empties the slot, and clear nulls
 * it as well.
 */
package unnamed;

public class SingleSlotContainer implements Inventory {

    private static final String name = "";

    private ItemStack[] slots = new ItemStack[1];

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public ItemStack getItem(int i) {
        // The index is ignored, so any value returns the single stack.
        return slots[0];
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public TreeNode getDisplayName() {
        // hasCustomName is always false, so this always builds a ChatMessage.
        return (hasCustomName()) ? new LiteralNode(getName()) : new ChatMessage(getName());
    }

    @Override
    public ItemStack removeItem(int i, int j) {
        ItemStack itemStack;

        if (AbstractContainerMenu.areChecksDisabled() && (itemStack = slots[0]) == null) return null;

        // Both removeItem overloads ignore their count and index arguments and take the whole
        // stack. An empty slot returns null on either path.
        itemStack = slots[0];
        slots[0] = null;
        return itemStack;
    }

    @Override
    public ItemStack removeItem(int i) {
        ItemStack itemStack;

        if (AbstractContainerMenu.areChecksDisabled() && (itemStack = slots[0]) == null) return null;

        itemStack = slots[0];
        slots[0] = null;
        return itemStack;
    }

    @Override
    public void setItem(int i, ItemStack itemStack) {
        // Any index overwrites the one slot, and null empties it.
        slots[0] = itemStack;
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer entityHuman) {
        return true;
    }

    @Override
    public void openInventory(EntityPlayer entityHuman) {
    }

    @Override
    public void closeInventory(EntityPlayer entityHuman) {
    }

    @Override
    public boolean canPlaceItem(int i, ItemStack itemStack) {
        return true;
    }

    @Override
    public int getData(int i) {
        return 0;
    }

    @Override
    public void setData(int i, int j) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clear() {
        // With one slot, the loop clears slots[0] whether it breaks early or not.
        boolean checksEnabled = AbstractContainerMenu.areChecksEnabled();
        int i = 0;
        while (i < slots.length) {
            slots[i] = null;
            ++i;
            if (checksEnabled) {
                break;
            }
        }
    }
}
