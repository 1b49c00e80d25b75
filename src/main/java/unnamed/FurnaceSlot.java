package unnamed;

/** The furnace menu's result slot: the player takes smelted items out; nothing is put in. */
public class FurnaceSlot extends Slot {
    private final EntityPlayer player;

    public FurnaceSlot(EntityPlayer player, Inventory inventory, int index, int xPos, int yPos) {
        super(inventory, index, xPos, yPos);
        this.player = player;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }
}
