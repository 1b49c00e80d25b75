package unnamed;

public class InventorySlot extends SlotList.Base {

    public final Enchantment inventory;
    public final int index;

    /**
     * The base class gets inventory.getName(), so inventory must not be null; index is not
     * checked.
     */
    public InventorySlot(Enchantment inventory, int index) {
        super(inventory.getName());
        this.inventory = inventory;
        this.index = index;
    }
}
