/*
 * Holds a one-slot inventory whose stacks top out at 1, plus a custom name, the active flag and
 * two effect ids. getData and setData expose the flag and the ids as fields 0, 1 and 2, matching
 * getFieldCount, so a screen can read and write them by number; refresh recomputes the flag and
 * marks the entity changed.
 */
package unnamed;

/** The glass block's tile entity: one slot, a custom name, and whether the sky is seen above it. */
public class GlassTileEntity extends TileEntity implements Inventory {
    private ItemStack item;
    private String customName;
    private boolean active;
    /** The ids of the primary and the secondary effect chosen on its screen, 0 for none. */
    private int primary, secondary;

    /** Looks again whether the sky is seen above the block. */
    public void refresh() {
        // Without a world or position nothing is checked and the flag keeps its old value; the
        // check is on the block above this one.
        if (this.world != null && this.pos != null) {
            this.active = this.world.canSeeSky(this.pos.up());
            this.markDirty();
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public ItemStack getItem(int index) {
        return index == 0 ? this.item : null;
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        if (index != 0 || this.item == null) {
            return null;
        }
        // Asking for the whole stack or more empties the slot and hands back the stack itself;
        // less splits it, e.g. 5 items and count 2 leave 3 here and return a copy of 2.
        if (count >= this.item.stackSize) {
            ItemStack stack = this.item;
            this.item = null;
            return stack;
        }
        this.item.stackSize -= count;
        ItemStack taken = this.item.copy();
        taken.stackSize = count;
        return taken;
    }

    @Override
    public ItemStack removeItem(int index) {
        if (index != 0) {
            return null;
        }
        ItemStack stack = this.item;
        this.item = null;
        return stack;
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        if (index == 0) {
            this.item = stack;
        }
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : "";
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && !this.customName.isEmpty();
    }

    @Override
    public TreeNode getDisplayName() {
        return new LiteralNode(this.getName());
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // The world must still hold this very object at its position, so once the block is broken
        // or replaced the inventory stops being usable.
        return this.world != null && this.world.getTileEntity(this.pos) == this;
    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public boolean canPlaceItem(int index, ItemStack stack) {
        return index == 0;
    }

    @Override
    public int getData(int id) {
        // Field 0 reads as 1 when active and 0 otherwise; any id other than 0, 1 or 2 reads 0.
        return id == 1 ? this.primary : id == 2 ? this.secondary : id == 0 && this.active ? 1 : 0;
    }

    @Override
    public void setData(int id, int value) {
        if (id == 0) {
            this.active = value != 0;
        } else if (id == 1) {
            this.primary = value;
        } else if (id == 2) {
            this.secondary = value;
        }
    }

    @Override
    public int getFieldCount() {
        return 3;
    }

    @Override
    public void clear() {
        // Only the slot is emptied; the name, flag and effect ids stay.
        this.item = null;
    }
}
