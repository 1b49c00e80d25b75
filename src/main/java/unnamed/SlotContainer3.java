/*
 * Builds a menu with three slots from a block inventory followed by the 27 main and 9 hotbar slots
 * of the player's inventory, and keeps four integer data values of that inventory in step with its
 * listeners. detectAndSendChanges pushes each changed value to every listener and then records it,
 * updateProgressBar writes received values back into the inventory, and getStackInSlot moves a
 * stack between the block slots and the player slots.
 */
package unnamed;

public class SlotContainer3 extends AbstractContainerMenu {
	private final Inventory inventory;
	/**
	 * Values of inventory data 0 to 3 as of the previous detectAndSendChanges call; a listener is
	 * sent a value only when it differs from these.
	 */
	private int lastSyncedValue0;
	private int lastSyncedValue1;
	private int lastSyncedValue2;
	private int lastSyncedValue3;
	
	public SlotContainer3(PlayerInventory playerInventory, Inventory inventory) {
		this.inventory = inventory;
		
		this.addSlotToContainer(new Slot(inventory, 0, 56, 17));
		this.addSlotToContainer(new OutputSlot(inventory, 1, 56, 53));
		this.addSlotToContainer(new FurnaceSlot(playerInventory.player, inventory, 2, 116, 35));
		
		// Main inventory rows take container indices 3 to 29 and inventory indices 9 to 35; for
		// example row 1, column 4 is inventory index 4 + 9 + 9 = 22, drawn at x 80, y 102.
		for(int i2 = 0; i2 < 3; i2++) {
			for(int l = 0; l < 9; l++) {
				this.addSlotToContainer(new Slot(playerInventory, l + i2 * 9 + 9, 8 + l * 18, 84 + i2 * 18));
			}
		}
		
		// Hotbar slots take container indices 30 to 38, mapped to inventory indices 0 to 8 on a
		// row at y 142.
		for(int j2 = 0; j2 < 9; j2++) {
			this.addSlotToContainer(new Slot(playerInventory, j2, 8 + j2 * 18, 142));
		}
	}
	
	@Override
	public void addListener(Visitor2 listener) {
		super.addListener(listener);
		listener.setStructure(this, inventory);
	}
	
	@Override
	public void detectAndSendChanges() {
	    super.detectAndSendChanges();
        
		for(int i = 0; i < this.listeners.size(); i++) {
			Visitor2 listener = this.listeners.get(i);
			
			if(this.lastSyncedValue2 != inventory.getData(2)) {
				listener.setCount(this, 2, inventory.getData(2));
			}
			
			if(this.lastSyncedValue0 != inventory.getData(0)) {
				listener.setCount(this, 0, inventory.getData(0));
			}
			
			if(this.lastSyncedValue1 != inventory.getData(1)) {
				listener.setCount(this, 1, inventory.getData(1));
			}

            if(this.lastSyncedValue3 != inventory.getData(3)) {
                listener.setCount(this, 3, inventory.getData(3));
            }
		}
		
		// Recorded only after the loop so that every listener is compared against the same
		// previous values.
		this.lastSyncedValue2 = inventory.getData(2);
		this.lastSyncedValue0 = inventory.getData(0);
		this.lastSyncedValue1 = inventory.getData(1);
		this.lastSyncedValue3 = inventory.getData(3);
	}
	
	@Override
	public void updateProgressBar(int id, int value) {
		inventory.setData(id, value);
	}
	
	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return inventory.isUsableByPlayer(player);
	}
	
	@Override
	public ItemStack getStackInSlot(EntityPlayer player, int index) {
		ItemStack stack = null;
		Slot slot = this.inventorySlots.get(index);
		
		if(slot != null && slot.hasItem()) {
			ItemStack clicked = slot.getStack();
			stack = clicked.copy();
			
			// The stack in slot 2 goes to the player slots 3 to 38, filled from the end first.
			if(index == 2) {
				if(!this.mergeItemStack(clicked, 3, 39, true)) {
					return null;
				}
				
				slot.onSlotChange(clicked, stack);
			} else if(index != 1 && index != 0) {
                // From a player slot, a smeltable item goes to slot 0, otherwise a fuel goes to
                // slot 1, otherwise it moves between the main rows and the hotbar.
                ItemStack smeltingResult = SmeltingRecipes.getInstance().getResult(clicked);
                boolean merged = false;

                if (smeltingResult != null)
                {
                    merged = this.mergeItemStack(clicked, 0, 1, false);

                    if (!merged)
                    {
                        return null;
                    }
                }
                else
                {
                    if (FurnaceBlockEntity.isFuel(clicked))
                    {
                        merged = this.mergeItemStack(clicked, 1, 2, false);

                        if (!merged)
                        {
                            return null;
                        }
                    }
                    else if (index >= 3 && index < 30)
                    {
                        merged = this.mergeItemStack(clicked, 30, 39, false);

                        if (!merged)
                        {
                            return null;
                        }
                    }
                    else if (index >= 30 && index < 39)
                    {
                        merged = this.mergeItemStack(clicked, 3, 30, false);

                        if (!merged)
                        {
                            return null;
                        }
                    }
                }
			} else if(!this.mergeItemStack(clicked, 3, 39, false)) {
				return null;
			}
			
			if(clicked.stackSize == 0) {
				slot.putStack((ItemStack)null);
			} else {
				slot.onSlotChanged();
			}
			
			// Returns null when the merge moved nothing, so the caller sees no transfer.
			if(clicked.stackSize == stack.stackSize) {
				return null;
			}
			
			slot.onTake(player, clicked);
		}
		
		return stack;
	}
}
