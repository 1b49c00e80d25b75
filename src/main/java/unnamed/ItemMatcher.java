package unnamed;

/** Map copying: one filled map and one or more empty maps give as many copies of the filled map, plus itself. */
public class ItemMatcher implements Recipe {
    @Override
    public ItemStack prepareOutput(CellGrid grid) {
        ItemStack filled = null;
        int blanks = 0;
        for (int i = 0; i < grid.getSize(); ++i) {
            ItemStack stack = grid.getItem(i);
            if (stack == null) {
                continue;
            }
            if (stack.getItem() == Items.filledMap && filled == null) {
                filled = stack;
            } else if (stack.getItem() == Items.MAP) {
                ++blanks;
            } else {
                return null;
            }
        }
        if (filled == null || blanks == 0) {
            return null;
        }
        ItemStack copies = filled.copy();
        copies.stackSize = blanks + 1;
        return copies;
    }

    @Override
    public int getPriority() {
        return 9;
    }

    @Override
    public ItemStack getRemainder() {
        return null;
    }
}
