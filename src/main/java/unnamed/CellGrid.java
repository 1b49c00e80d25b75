/*
 * Stores a fixed-size grid of item stacks in one flat row-major array, tied to a menu. The grid
 * notifies that menu through onCraftMatrixChanged whenever setItem runs or a counted removal
 * changes a cell. Several operations branch on the static check flags of AbstractContainerMenu, so
 * their behaviour depends on that global state at call time. The name, data fields, dirty marking
 * and open/close hooks are no-ops or fixed answers.
 */
package unnamed;

public class CellGrid implements Inventory {

    /**
     * Length is width*height, and cell (x, y) lives at x + y*width. In a 3-wide grid, (2, 1) is
     * index 5.
     */
    private final ItemStack[] cells;
    private final int width;
    private final int height;
    private final AbstractContainerMenu owner;

    public CellGrid(AbstractContainerMenu owner, int width, int height) {
        this.cells = new ItemStack[width * height];
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getSize() {
        return cells.length;
    }

    @Override
    public ItemStack getItem(int index) {
        // Indices at or past the end yield null instead of throwing; negative indices still reach
        // the array.
        if (index >= getSize()) {
            return null;
        }
        return cells[index];
    }

    /**
     * Maps a two-dimensional position to the flat index and delegates to getItem, which also
     * rejects indices past the array's end.
     */
    public ItemStack getCell(int x, int y) {
        boolean checksEnabled = AbstractContainerMenu.areChecksEnabled();
        if (!checksEnabled && x < 0) {
            return null;
        }
        if (!checksEnabled && x >= width) {
            return null;
        }
        if (!checksEnabled && y < 0) {
            return null;
        }
        // with checks enabled the height bound is tested against x
        if ((checksEnabled ? x : y) > height) {
            return null;
        }
        return getItem(x + y * width);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    /**
     * hasCustomName is always false here, so the ChatMessage branch is the one taken.
     */
    @Override
    public TreeNode getDisplayName() {
        if (hasCustomName()) {
            return new LiteralNode(getName());
        } else {
            return new ChatMessage(getName());
        }
    }

    @Override
    public ItemStack removeItem(int index) {
        // Returns the stored stack and empties the slot. Unlike setItem, it does not notify the
        // owner.
        if (AbstractContainerMenu.areChecksDisabled() && cells[index] == null) {
            return null;
        }
        final ItemStack is = cells[index];
        cells[index] = null;
        return is;
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        boolean checksDisabled = AbstractContainerMenu.areChecksDisabled();
        if (!checksDisabled) {
            return cells[index];
        }
        if (cells[index] == null) {
            return null;
        }
        final ItemStack ret;
        // When the slot holds no more than count, the whole stack is handed back and the slot
        // cleared. For example, 10 items with count 16 returns all 10.
        if (cells[index].stackSize <= count) {
            ret = cells[index];
            cells[index] = null;
            owner.onCraftMatrixChanged(this);
            return ret;
        } else {
            // splitStack produces the returned stack, and a slot whose stackSize reaches zero
            // afterwards is cleared.
            ret = cells[index].splitStack(count);
            if (cells[index].stackSize == 0) {
                cells[index] = null;
            }
            // Both branches notify the owner after changing the slot.
            owner.onCraftMatrixChanged(this);
            return ret;
        }
    }

    @Override
    public void setItem(int index, ItemStack is) {
        // Stores the reference as given, null included, then notifies the owner.
        cells[index] = is;
        owner.onCraftMatrixChanged(this);
    }

    @Override
    public int getMaxStackSize() {
        // Stack cap reported to callers; setItem does not enforce it.
        return 64;
    }

    @Override
    public void markDirty() {

    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return true;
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
        boolean checksEnabled = AbstractContainerMenu.areChecksEnabled();
        for (int i = 0; i < cells.length; i++) {
            cells[i] = null;
            if (checksEnabled) {
                break;
            }
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

}
