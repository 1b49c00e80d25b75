// Stand-in for the game engine's menu slot: one slot of an inventory, placed at a screen position.
package unnamed;

public class Slot {
    public final Inventory inventory;
    private final int index;
    public int slotNumber;
    public int xPos;
    public int yPos;

    public Slot(Inventory inventory, int index, int xPos, int yPos) {
        this.inventory = inventory;
        this.index = index;
        this.xPos = xPos;
        this.yPos = yPos;
    }

    public ItemStack getStack() {
        return this.inventory.getItem(this.index);
    }

    public boolean hasItem() {
        return getStack() != null;
    }

    public void putStack(ItemStack stack) {
        this.inventory.setItem(this.index, stack);
        onSlotChanged();
    }

    public void onSlotChanged() {
        this.inventory.markDirty();
    }

    /** Called when a shift-click moved part of the original stack; the slot may count what was taken. */
    public void onSlotChange(ItemStack moved, ItemStack original) {
    }

    public void onTake(EntityPlayer player, ItemStack stack) {
        onSlotChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public boolean canTakeStack(EntityPlayer player) {
        return true;
    }

    public int getSlotStackLimit() {
        return this.inventory.getMaxStackSize();
    }

    public ItemStack decrStackSize(int count) {
        return this.inventory.removeItem(this.index, count);
    }

    public boolean isEnabled() {
        return true;
    }
}
