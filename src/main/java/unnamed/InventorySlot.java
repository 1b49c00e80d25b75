package unnamed;

public class InventorySlot extends WeightedRandomPicker.Base {

    public final Enchantment inventory;
    public final int index;

    /**
     * The base class gets inventory.getWeight(), so inventory must not be null; index is not
     * checked.
     */
    public InventorySlot(Enchantment inventory, int index) {
        super(inventory.getWeight());
        this.inventory = inventory;
        this.index = index;
    }
}
