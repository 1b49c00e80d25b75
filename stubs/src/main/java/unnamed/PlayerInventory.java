// Stand-in for the game engine's player inventory: the main slots (the first nine are the hotbar),
// the armour slots, and the selected hotbar slot.
package unnamed;

public class PlayerInventory implements Inventory {
    public final EntityPlayer player;
    public ItemStack[] mainInventory = new ItemStack[36];
    public ItemStack[] armorInventory = new ItemStack[4];
    /** The selected hotbar slot. */
    public int currentItem;

    public PlayerInventory(EntityPlayer player) {
        this.player = player;
    }

    public ItemStack getCurrentItem() {
        return this.currentItem >= 0 && this.currentItem < 9 ? this.mainInventory[this.currentItem] : null;
    }

    public ItemStack armorItemInSlot(int slot) {
        return this.armorInventory[slot];
    }

    /** Whether any slot holds a stack equal in item and damage to the given one. */
    public boolean hasItem(ItemStack stack) {
        for (int i = 0; i < getSize(); ++i) {
            ItemStack held = getItem(i);
            if (held != null && ItemStack.isSameItem(held, stack)) {
                return true;
            }
        }
        return false;
    }

    /** Merges the stack into matching stacks, then into empty main slots; answers whether all of it went in. */
    public boolean addItemStackToInventory(ItemStack stack) {
        if (stack == null || stack.stackSize == 0) {
            return false;
        }
        for (int i = 0; i < this.mainInventory.length && stack.stackSize > 0; ++i) {
            ItemStack held = this.mainInventory[i];
            if (held != null && ItemStack.canMerge(held, stack)) {
                int moved = Math.min(stack.stackSize, Math.min(held.getMaxStackSize(), getMaxStackSize()) - held.stackSize);
                if (moved > 0) {
                    held.stackSize += moved;
                    stack.stackSize -= moved;
                }
            }
        }
        for (int i = 0; i < this.mainInventory.length && stack.stackSize > 0; ++i) {
            if (this.mainInventory[i] == null) {
                this.mainInventory[i] = stack.copy();
                stack.stackSize = 0;
            }
        }
        return stack.stackSize == 0;
    }

    // Slots 0-35 are the main slots, 36-39 the armour slots.
    private ItemStack[] part(int index) {
        return index < this.mainInventory.length ? this.mainInventory : this.armorInventory;
    }

    private int local(int index) {
        return index < this.mainInventory.length ? index : index - this.mainInventory.length;
    }

    @Override
    public int getSize() {
        return this.mainInventory.length + this.armorInventory.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return index >= 0 && index < getSize() ? part(index)[local(index)] : null;
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        ItemStack[] part = part(index);
        int i = local(index);
        if (part[i] == null) {
            return null;
        }
        if (part[i].stackSize <= count) {
            ItemStack whole = part[i];
            part[i] = null;
            return whole;
        }
        ItemStack split = part[i].splitStack(count);
        if (part[i].stackSize == 0) {
            part[i] = null;
        }
        return split;
    }

    @Override
    public ItemStack removeItem(int index) {
        ItemStack[] part = part(index);
        ItemStack whole = part[local(index)];
        part[local(index)] = null;
        return whole;
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        part(index)[local(index)] = stack;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public TreeNode getDisplayName() {
        return new ChatMessage(getName());
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    /**
     * Does nothing in this stub, where the game engine's inventory marks itself as changed.
     */
    @Override
    public void markDirty() {
    }

    /**
     * Only the owning player may use this stub's inventory, where the game engine's refuses a dead
     * owner and otherwise lets any player within eight blocks (squared distance up to 64) use it.
     */
    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.player == player;
    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public boolean canPlaceItem(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int getData(int id) {
        return 0;
    }

    @Override
    public void setData(int id, int value) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clear() {
        java.util.Arrays.fill(this.mainInventory, null);
        java.util.Arrays.fill(this.armorInventory, null);
    }
}
