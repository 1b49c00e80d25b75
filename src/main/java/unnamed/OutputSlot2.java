package unnamed;

/** The merchant menu's result slot: taking the result pays the offer's price from the two input slots and tells the merchant. */
public class OutputSlot2 extends Slot {
    private final EntityPlayer player;
    private final CellStore merchant;
    private final ItemContainer trade;

    public OutputSlot2(EntityPlayer player, CellStore merchant, ItemContainer trade, int index, int xPos, int yPos) {
        super(trade, index, xPos, yPos);
        this.player = player;
        this.merchant = merchant;
        this.trade = trade;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    @Override
    public void onTake(EntityPlayer player, ItemStack stack) {
        Page offer = this.trade.getPendingResult();
        if (offer == null) {
            return;
        }
        ItemStack first = this.trade.getItem(0);
        ItemStack second = this.trade.getItem(1);
        if (pay(offer, first, second) || pay(offer, second, first)) {
            this.merchant.update(offer);
            this.trade.setItem(0, first != null && first.stackSize > 0 ? first : null);
            this.trade.setItem(1, second != null && second.stackSize > 0 ? second : null);
        }
    }

    /** Takes the offer's price from the stacks, the key from the first and the extra from the second, if they hold it. */
    private static boolean pay(Page offer, ItemStack first, ItemStack second) {
        ItemStack key = offer.getKey();
        ItemStack extra = offer.getExtra();
        if (!holds(first, key) || extra != null && !holds(second, extra)) {
            return false;
        }
        first.stackSize -= key.stackSize;
        if (extra != null) {
            second.stackSize -= extra.stackSize;
        }
        return true;
    }

    private static boolean holds(ItemStack stack, ItemStack wanted) {
        return stack != null && stack.getItem() == wanted.getItem() && stack.stackSize >= wanted.stackSize;
    }
}
