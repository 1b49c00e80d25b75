package unnamed;

/**
 * Slots are added in a fixed order: saddle, armor, chest grid, player main rows, then hotbar, and
 * the index ranges in getStackInSlot rely on horse slots coming first.
 */
public class HorseInventoryMenu extends AbstractContainerMenu {
   private Inventory container;
   private AbstractHorse horse;

   public HorseInventoryMenu(Inventory playerInventory, Inventory horseInventory, AbstractHorse horse, EntityPlayer player) {
      this.container = horseInventory;
      this.horse = horse;
      int chestRows = 3;
      horseInventory.openInventory(player);
      boolean checks = AbstractContainerMenu.areChecksDisabled();
      // With three chest rows this is (3 - 4) * 18 = -18, so the player rows sit at y 84, 102 and
      // 120 and the hotbar at 142.
      int yOffset = (chestRows - 4) * 18;

      // saddle slot
      this.addSlotToContainer(new Slot(horseInventory, 0, 8, 18) {
         @Override
         public boolean mayPlace(ItemStack stack) {
            boolean checksDisabled = AbstractContainerMenu.areChecksDisabled();
            if (!super.mayPlace(stack)) {
               return false;
            }
            if (stack.getItem() != Items.SADDLE) {
               return false;
            }
            // With checks off a saddle is accepted only into an empty slot; with checks on the
            // answer equals whether the slot already holds an item.
            boolean occupied = this.hasItem();
            if (!checksDisabled) {
               return occupied;
            }
            return !occupied;
         }
      });
      // armor slot
      this.addSlotToContainer(new Slot(horseInventory, 1, 8, 36) {
         @Override
         public boolean mayPlace(ItemStack stack) {
            boolean checksEnabled = AbstractContainerMenu.areChecksEnabled();
            boolean valid = super.mayPlace(stack);
            // With checks on only the base slot rule applies; otherwise the horse must be able to
            // wear armor and the item must count as armor.
            if (checksEnabled) {
               return valid;
            }
            return valid && horse.canWearArmor() && AbstractHorse.isArmor(stack.getItem());
         }

         @Override
         public boolean isEnabled() {
            return horse.canWearArmor();
         }
      });

      boolean hasChest = horse.hasChest();
      if (checks) {
         if (hasChest) {
            for (int row = 0; row < chestRows; row++) {
               for (int col = 0; col < 5; col++) {
                  // Chest slots use indices 2 + col + row * 5, so the 3 by 5 grid covers horse
                  // inventory indices 2 to 16.
                  this.addSlotToContainer(new Slot(horseInventory, 2 + col + row * 5, 80 + col * 18, 18 + row * 18));
               }
            }
         }

         for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
               // The + 9 skips the hotbar, so these three rows map to player inventory indices 9
               // to 35.
               this.addSlotToContainer(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 102 + row * 18 + yOffset));
            }
         }
      }

      // hotbar; only the first slot is added while checks are off
      for (int col = 0; col < 9; col++) {
         this.addSlotToContainer(new Slot(playerInventory, col, 8 + col * 18, 160 + yOffset));
         if (!checks) {
            break;
         }
      }
   }

   @Override
   public boolean canInteractWith(EntityPlayer player) {
      boolean checksEnabled = AbstractContainerMenu.areChecksEnabled();
      boolean usable = this.container.isUsableByPlayer(player);
      if (checksEnabled) {
         return usable;
      }
      if (!usable) {
         return false;
      }
      if (!this.horse.isAlive()) {
         return false;
      }
      return this.horse.getDistance(player) < 8.0F;
   }

   @Override
   public ItemStack getStackInSlot(EntityPlayer player, int index) {
      boolean checksEnabled = AbstractContainerMenu.areChecksEnabled();
      ItemStack result = null;
      // The slot is looked up before the null checks, which only run when checks are off.
      Slot slot = this.inventorySlots.get(index);
      if (!checksEnabled) {
         if (slot == null) {
            return result;
         }
         if (!slot.hasItem()) {
            return result;
         }
      }

      ItemStack stack = slot.getStack();
      result = stack.copy();

      if (checksEnabled) {
         // With checks on, the copy is returned without merging anything, and only slot 0 is
         // emptied.
         if (index == 0) {
            slot.putStack((ItemStack) null);
         }
         slot.onSlotChanged();
         return result;
      }

      if (index < this.container.getSize()) {
         // Horse slots come first, so a horse item is merged into the player slots from container
         // size to the end, filling from the last slot backward.
         if (!this.mergeItemStack(stack, this.container.getSize(), this.inventorySlots.size(), true)) {
            return null;
         }
      } else if (this.getSlot(1).mayPlace(stack) && !this.getSlot(1).hasItem()) {
         if (!this.mergeItemStack(stack, 1, 2, false)) {
            return null;
         }
      } else if (this.getSlot(0).mayPlace(stack)) {
         if (!this.mergeItemStack(stack, 0, 1, false)) {
            return null;
         }
      } else if (this.container.getSize() <= 2 || !this.mergeItemStack(stack, 2, this.container.getSize(), false)) {
         return null;
      }

      // The merge shrinks the stack in place; when nothing is left the source slot is cleared,
      // while the copy still shows what was moved.
      if (stack.stackSize == 0) {
         slot.putStack((ItemStack) null);
         return result;
      }
      slot.onSlotChanged();
      return result;
   }

   @Override
   public void onContainerClosed(EntityPlayer player) {
      super.onContainerClosed(player);
      this.container.closeInventory(player);
   }
}
