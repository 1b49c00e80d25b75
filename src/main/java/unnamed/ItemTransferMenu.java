/*
 * Builds a container menu that pairs an inventory with the player's inventory, opening the
 * inventory on construction and closing it when the menu closes. The areChecksDisabled result
 * decides the layout: when true, every inventory slot, three main rows of nine and nine hotbar
 * slots are added; when false, only the first inventory slot and the first hotbar slot.
 * getStackInSlot reads the flag again to choose between shift-click merging and a plain index
 * test.
 */
package unnamed;

public class ItemTransferMenu extends AbstractContainerMenu {
	private final Inventory inventory;

	public ItemTransferMenu(PlayerInventory playerInventory, Inventory inventory, EntityPlayer player) {
		boolean checksDisabled = ItemTransferMenu.areChecksDisabled();
		this.inventory = inventory;
		inventory.openInventory(player);
		for (int i = 0; i < inventory.getSize(); ++i) {
			// Slots sit 18 pixels apart from x 44, so inventory slot 2 lands at x 80.
			this.addSlotToContainer(new Slot(inventory, i, 44 + i * 18, 20));
			if (!checksDisabled) break;
		}
		// the player's main inventory rows are only added when checks are disabled
		if (checksDisabled) {
			for (int i = 0; i < 3; ++i) {
				for (int column = 0; column < 9; ++column) {
					// Player indices 9 to 35 form the main rows; row 1, column 0 maps to index 18
					// at y 69.
					this.addSlotToContainer(new Slot(playerInventory, column + i * 9 + 9, 8 + column * 18, 51 + i * 18));
				}
			}
		}
		for (int column = 0; column < 9; ++column) {
			this.addSlotToContainer(new Slot(playerInventory, column, 8 + column * 18, 109));
			if (!checksDisabled) break;
		}
	}

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return this.inventory.isUsableByPlayer(player);
	}

	@Override
	public ItemStack getStackInSlot(EntityPlayer player, int index) {
		boolean checksDisabled = ItemTransferMenu.areChecksDisabled();
		ItemStack itemStack = null;
		Slot slot = this.inventorySlots.get(index);
		if (checksDisabled && (slot == null || !slot.hasItem())) {
			return itemStack;
		}
		ItemStack stack = slot.getStack();
		itemStack = stack.copy();
		// without checks no merge happens and the slot index decides whether the slot is cleared
		int remaining = index;
		if (checksDisabled) {
			boolean merged;
			// Container slots are added first, so a lower index moves the stack into the player
			// slots, filling from the end; otherwise it goes into the container.
			if (index < this.inventory.getSize()) {
				merged = this.mergeItemStack(stack, this.inventory.getSize(), this.inventorySlots.size(), true);
			} else {
				merged = this.mergeItemStack(stack, 0, this.inventory.getSize(), false);
			}
			if (!merged) {
				return null;
			}
			remaining = stack.stackSize;
		}
		if (remaining == 0) {
			slot.putStack((ItemStack) null);
			if (checksDisabled) {
				return itemStack;
			}
		}
		slot.onSlotChanged();
		return itemStack;
	}

	@Override
	public void onContainerClosed(EntityPlayer player) {
		super.onContainerClosed(player);
		this.inventory.closeInventory(player);
	}
}
