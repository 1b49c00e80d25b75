// Stand-in for the game engine's chest menu: the chest's rows of nine slots above the player's inventory, and
// shift-click moving between the two.
package unnamed;

public class ContainerChest extends AbstractContainerMenu {
    private final Inventory chestInventory;
    private final int rows;

    /** The slots sit where ChestGui draws them: chest rows from y 18, the player's rows 14 below, the hotbar 4 below those. */
    public ContainerChest(Inventory playerInventory, Inventory chestInventory, EntityPlayer player) {
        this.chestInventory = chestInventory;
        this.rows = chestInventory.getSize() / 9;
        chestInventory.openInventory(player);
        for (int row = 0; row < this.rows; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlotToContainer(new Slot(chestInventory, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        int top = 18 + this.rows * 18 + 14;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlotToContainer(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.addSlotToContainer(new Slot(playerInventory, col, 8 + col * 18, top + 58));
        }
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return this.chestInventory.isUsableByPlayer(player);
    }

    /** Shift-click: a chest stack goes into the player's inventory (last slot first), a player's stack into the chest. */
    @Override
    public ItemStack getStackInSlot(EntityPlayer player, int index) {
        Slot slot = this.inventorySlots.get(index);
        if (slot == null || !slot.hasItem()) {
            return null;
        }
        ItemStack clicked = slot.getStack();
        ItemStack original = clicked.copy();
        int chestSlots = this.rows * 9;
        boolean moved = index < chestSlots
                ? this.mergeItemStack(clicked, chestSlots, this.inventorySlots.size(), true)
                : this.mergeItemStack(clicked, 0, chestSlots, false);
        if (!moved) {
            return null;
        }
        if (clicked.stackSize <= 0) {
            slot.putStack(null);
        } else {
            slot.onSlotChanged();
        }
        return original;
    }

    @Override
    public void onContainerClosed(EntityPlayer player) {
        super.onContainerClosed(player);
        this.chestInventory.closeInventory(player);
    }
}
