package unnamed;

/**
 * A shaped crafting recipe: a width x height pattern of stacks (null for an empty cell) that matches a
 * crafting grid at any offset, as written or mirrored. A damage of 32767 accepts any damage.
 */
public class ItemBase implements Recipe {
    private static String[] controlFlags;
    private static String[] strings;

    private final int width;
    private final int height;
    private final ItemStack[] pattern;
    private final ItemStack output;

    public ItemBase(int width, int height, ItemStack[] pattern, ItemStack output) {
        this.width = width;
        this.height = height;
        this.pattern = pattern;
        this.output = output;
    }

    // The first commit's control-flow switches; null lets every caller take its plain path.
    public static String[] getControlFlags() {
        return controlFlags;
    }

    public static String[] getStrings() {
        return strings;
    }

    public static void setStrings(String[] value) {
        strings = value;
    }

    @Override
    public boolean matches(CellGrid grid, World world) {
        if (this.pattern.length == 0) {
            return false; // a pattern whose rows are hidden strings, empty here, holds no cell to match
        }
        for (int x = 0; x <= grid.getWidth() - this.width; ++x) {
            for (int y = 0; y <= grid.getHeight() - this.height; ++y) {
                if (matchesAt(grid, x, y, false) || matchesAt(grid, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesAt(CellGrid grid, int left, int top, boolean mirrored) {
        for (int x = 0; x < grid.getWidth(); ++x) {
            for (int y = 0; y < grid.getHeight(); ++y) {
                int px = x - left;
                int py = y - top;
                ItemStack wanted = null;
                if (px >= 0 && py >= 0 && px < this.width && py < this.height) {
                    wanted = this.pattern[(mirrored ? this.width - px - 1 : px) + py * this.width];
                }
                ItemStack held = grid.getCell(x, y);
                if (wanted == null || held == null) {
                    if (wanted != held) {
                        return false;
                    }
                } else if (wanted.getItem() != held.getItem()
                        || wanted.getMetadata() != 32767 && wanted.getMetadata() != held.getMetadata()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack prepareOutput(CellGrid grid) {
        return this.output.copy();
    }

    @Override
    public int getPriority() {
        return this.width * this.height;
    }

    @Override
    public ItemStack getRemainder() {
        return this.output;
    }

    /** For each cell, the item its stack leaves behind when used up, if any. */
    static ItemStack[] remainders(CellGrid grid) {
        ItemStack[] left = new ItemStack[grid.getSize()];
        for (int i = 0; i < left.length; ++i) {
            ItemStack stack = grid.getItem(i);
            if (stack != null && stack.getItem().isPlaceable()) {
                left[i] = new ItemStack(stack.getItem().getRemainder());
            }
        }
        return left;
    }
}
