// Stand-in for the game engine's container menu: the slots a screen shows, the listeners told of
// changes, and shift-click moving of stacks between slot ranges.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    // The first commit's inventories and menus test these switches; in the running game checks are off.
    private static boolean checksEnabled;

    public static boolean areChecksEnabled() {
        return checksEnabled;
    }

    public static boolean areChecksDisabled() {
        return !checksEnabled;
    }

    public List<Slot> inventorySlots = new ArrayList<>();
    // The container listeners told of changes.
    protected List<Visitor2> listeners = new ArrayList<>();
    public int windowId;

    protected Slot addSlotToContainer(Slot slot) {
        slot.slotNumber = this.inventorySlots.size();
        this.inventorySlots.add(slot);
        return slot;
    }

    public void addListener(Visitor2 l) {
        listeners.add(l);
        l.setRanges(this, getInventory());
        detectAndSendChanges();
    }

    public Slot getSlot(int index) {
        return this.inventorySlots.get(index);
    }

    public List<ItemStack> getInventory() {
        List<ItemStack> stacks = new ArrayList<>();
        for (Slot slot : this.inventorySlots) {
            stacks.add(slot.getStack());
        }
        return stacks;
    }

    public void detectAndSendChanges() {
    }

    public void onCraftMatrixChanged(Inventory inventory) {
        detectAndSendChanges();
    }

    public void updateProgressBar(int id, int value) {
    }

    public abstract boolean canInteractWith(EntityPlayer player);

    /** Shift-click on a slot: answers the moved stack, or null when nothing moved. */
    public ItemStack getStackInSlot(EntityPlayer player, int index) {
        return null;
    }

    public void onContainerClosed(EntityPlayer player) {
    }

    /**
     * Moves the stack into the slots from start (inclusive) to end (exclusive), last slot first when
     * reverse: first onto stacks of the same item, then into empty slots. Answers whether any moved.
     */
    protected boolean mergeItemStack(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int n = 0; n < end - start && stack.stackSize > 0; ++n) {
                Slot slot = this.inventorySlots.get(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.getStack();
                if (held != null && ItemStack.canMerge(held, stack)) {
                    int room = Math.min(held.getMaxStackSize(), slot.getSlotStackLimit()) - held.stackSize;
                    int count = Math.min(room, stack.stackSize);
                    if (count > 0) {
                        held.stackSize += count;
                        stack.stackSize -= count;
                        slot.onSlotChanged();
                        moved = true;
                    }
                }
            }
        }
        for (int n = 0; n < end - start && stack.stackSize > 0; ++n) {
            Slot slot = this.inventorySlots.get(reverse ? end - 1 - n : start + n);
            if (slot.getStack() == null && slot.mayPlace(stack)) {
                slot.putStack(stack.copy());
                stack.stackSize = 0;
                moved = true;
            }
        }
        return moved;
    }

    /** The comparator signal of an inventory block entity: 0 when empty, up to 15 when full. */
    public static int calcRedstone(TileEntity tileEntity) {
        if (!(tileEntity instanceof Inventory)) {
            return 0;
        }
        Inventory inventory = (Inventory) tileEntity;
        int filled = 0;
        float fraction = 0.0F;
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getItem(i);
            if (stack != null) {
                fraction += (float) stack.stackSize / (float) Math.min(inventory.getMaxStackSize(), stack.getMaxStackSize());
                ++filled;
            }
        }
        fraction /= (float) inventory.getSize();
        return (int) Math.floor(fraction * 14.0F) + (filled > 0 ? 1 : 0);
    }
}
