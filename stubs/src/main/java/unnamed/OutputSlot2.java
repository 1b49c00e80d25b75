// Stand-in for the game engine's trading result slot: nothing may be put in it; taking the result pays the
// offer's price from the two input slots and tells the trader that the offer was used.
package unnamed;

public class OutputSlot2 extends Slot {
    private final CellStore trader;
    private final ItemContainer trade;

    public OutputSlot2(EntityPlayer player, CellStore trader, ItemContainer trade, int index, int xPos, int yPos) {
        super(trade, index, xPos, yPos);
        this.trader = trader;
        this.trade = trade;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    @Override
    public void onTake(EntityPlayer player, ItemStack stack) {
        Page offer = this.trade.getPendingResult();
        if (offer != null) {
            ItemStack first = this.trade.getItem(0);
            ItemStack second = this.trade.getItem(1);
            if (pay(offer, first, second) || pay(offer, second, first)) {
                this.trader.update(offer);
                this.trade.setItem(0, first != null && first.stackSize <= 0 ? null : first);
                this.trade.setItem(1, second != null && second.stackSize <= 0 ? null : second);
            }
        }
        super.onTake(player, stack);
    }

    /** Takes the offer's price from the two stacks when they hold it; answers whether they did. */
    private static boolean pay(Page offer, ItemStack first, ItemStack second) {
        ItemStack price = offer.getKey();
        ItemStack extra = offer.getExtra();
        if (first == null || first.getItem() != price.getItem() || first.stackSize < price.stackSize) {
            return false;
        }
        if (extra != null) {
            if (second == null || second.getItem() != extra.getItem() || second.stackSize < extra.stackSize) {
                return false;
            }
            second.stackSize -= extra.stackSize;
        } else if (second != null) {
            return false;
        }
        first.stackSize -= price.stackSize;
        return true;
    }
}
