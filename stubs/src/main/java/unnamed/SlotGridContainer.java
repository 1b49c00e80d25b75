// Stand-in for the game engine's beacon menu: the beacon's one payment slot above the player's inventory.
package unnamed;

public class SlotGridContainer extends AbstractContainerMenu {
    private final Inventory beacon;

    public SlotGridContainer(PlayerInventory playerInventory, Inventory beacon) {
        this.beacon = beacon;
        // Plain slot taking any item and count, unlike the engine's single payment-item slot.
        this.addSlotToContainer(new Slot(beacon, 0, 136, 110));
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlotToContainer(new Slot(playerInventory, column + row * 9 + 9, 36 + column * 18, 137 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.addSlotToContainer(new Slot(playerInventory, column, 36 + column * 18, 195));
        }
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return this.beacon.isUsableByPlayer(player);
    }
}
