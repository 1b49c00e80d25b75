package unnamed;

/** The furnace menu's fuel slot: takes fuel, or an empty bucket. */
public class OutputSlot extends Slot {

    public OutputSlot(Inventory inventory, int index, int xPos, int yPos) {
        super(inventory, index, xPos, yPos);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return FurnaceBlockEntity.isFuel(stack) || isBucket(stack);
    }

    public static boolean isBucket(ItemStack stack) {
        return stack != null && stack.getItem() == Items.BUCKET;
    }
}
