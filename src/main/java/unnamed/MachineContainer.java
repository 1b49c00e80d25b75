/*
 * Lays out a machine screen of two input slots, one output slot and the player's inventory, and
 * moves stacks between these regions on shift-click. The menu and its output slot share one
 * ItemContainer built over the CellStore. Only the player the store reports as selected may keep
 * the menu open, and closing it on the server hands the input items back.
 */
package unnamed;

public class MachineContainer extends AbstractContainerMenu {

    private CellStore cellStore;
    private ItemContainer container;
    private final World world;

    public MachineContainer(PlayerInventory playerInventory, CellStore cellStore, World world) {
        this.cellStore = cellStore;
        this.world = world;
        this.container = new ItemContainer(playerInventory.player, cellStore);
        int columns;
        int row;

        // Indices 0 and 1 are inputs and 2 is the output, so player slots begin at 3, an order
        // that getStackInSlot relies on.
        addSlotToContainer(new Slot(container, 0, 36, 53));
        addSlotToContainer(new Slot(container, 1, 62, 53));
        addSlotToContainer(new OutputSlot2(playerInventory.player, cellStore, container, 2, 120, 53));
        // Menu indices 3 to 29 hold player slots 9 to 35; row 1, column 2 is player slot 20, drawn
        // at (44, 102).
        for (row=0; row<3; ++row) {
            for (int column=0; column<9; ++column) {
                addSlotToContainer(new Slot(playerInventory, column + row*9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        // Hotbar slots 0 to 8 become menu indices 30 to 38.
        for (columns=0; columns<9; ++columns) {
            addSlotToContainer(new Slot(playerInventory, columns, 8 + columns*18, 142));
        }
    }

    public ItemContainer getInventory2() { return container; }

    @Override
    public void addListener(Visitor2 listener) { super.addListener(listener); }

    @Override
    public void detectAndSendChanges() { super.detectAndSendChanges(); }

    @Override
    public void onCraftMatrixChanged(Inventory inventory) {
        container.normalize();
        super.onCraftMatrixChanged(inventory);
    }

    public void onSlotChanged(int slot) {
        container.setActiveSlot(slot);
    }

    @Override
    public void updateProgressBar(int id, int value) {

    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return cellStore.getSelection() == player;
    }

    /**
     * Returns a copy of the clicked stack after moving it, or null if nothing moved. The output
     * (2) fills the player inventory from its end, inputs go to 3-38, 3-29 go to the hotbar and
     * 30-38 go to 3-29.
     */
    @Override
    public ItemStack getStackInSlot(EntityPlayer player, int index)
    {
        ItemStack result = null;
        Slot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasItem())
        {
            ItemStack stack = slot.getStack();
            result = stack.copy();

            if (index == 2)
            {
                if (!this.mergeItemStack(stack, 3, 39, true))
                {
                    return null;
                }

                slot.onSlotChange(stack, result);
            }
            else if (index != 0 && index != 1)
            {
                if (index >= 3 && index < 30)
                {
                    if (!this.mergeItemStack(stack, 30, 39, false))
                    {
                        return null;
                    }
                }
                else if (index >= 30 && index < 39)
                {
                    if (!this.mergeItemStack(stack, 3, 30, false))
                    {
                        return null;
                    }
                }
            }
            else if (!this.mergeItemStack(stack, 3, 39, false))
            {
                return null;
            }

            if (stack.stackSize == 0)
            {
                slot.putStack((ItemStack)null);
            }
            else
            {
                slot.onSlotChanged();
            }

            // An unchanged count, for example 64 before and after, means nothing moved, so onTake
            // is skipped.
            if (stack.stackSize == result.stackSize)
            {
                return null;
            }

            slot.onTake(player, stack);
        }

        return result;
    }

    @Override
    public void onContainerClosed(EntityPlayer player) {

        super.onContainerClosed(player);
        cellStore.remove((EntityPlayer) null);
        super.onContainerClosed(player);

        // On the client this stops before any drop; only input slots 0 and 1 are dropped, never
        // the output.
        if (world.isRemote) return;

        ItemStack stack = container.removeItem(0);

        if (stack != null) {
            player.dropItem(stack, false);
        }

        stack = container.removeItem(1);

        if (stack != null) {
            player.dropItem(stack, false);
        }
    }

}
