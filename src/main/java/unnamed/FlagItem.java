/*
 * Defines a 3-by-3 recipe of eight border items around a filled map that yields a result map.
 * matches accepts a grid only when the superclass match succeeds and the first filled map in the
 * grid has map data with a scale below 4. prepareOutput copies that same first map and marks it
 * with a boolean tag under tagKey. Both methods read the strings shared through ItemBase, and
 * prepareOutput may replace them with a new four-element array depending on Entity2.getFlag().
 */
package unnamed;

public class FlagItem extends ItemBase {
    private static final String tagKey = decode("");

    public FlagItem() {
        super(3, 3, new ItemStack[]{
            new ItemStack(Items.borderItem), new ItemStack(Items.borderItem), new ItemStack(Items.borderItem),
            new ItemStack(Items.borderItem), new ItemStack(Items.filledMap, 0, 32767), new ItemStack(Items.borderItem),
            new ItemStack(Items.borderItem), new ItemStack(Items.borderItem), new ItemStack(Items.borderItem)
        }, new ItemStack(Items.resultMap, 0, 0));
    }

    // Each character is XORed with 54 and a key that repeats every seven characters.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            // The key depends only on the position modulo 7, so positions 0, 7 and 14 all use 82,
            // giving an effective mask of 54 ^ 82 = 100.
            switch (i % 7) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 99;
                    break;
                case 4:
                    key = 117;
                    break;
                case 5:
                    key = 81;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (54 ^ key));
        }
        // Interning makes equal decoded results share one String instance.
        return new String(chars).intern();
    }

    @Override
    public boolean matches(final CellGrid grid, final World world) {
        final String[] str = ItemBase.getStrings();
        final boolean matches = super.matches(grid, world);
        if (str != null) {
            return matches;
        }
        if (!matches) {
            return false;
        }
        ItemStack map = null;
        // The map == null test stops the scan at the first filled map, so later maps in the grid
        // are ignored.
        for (int i = 0; i < grid.getSize() && map == null; ++i) {
            final ItemStack stack = grid.getItem(i);
            if (stack != null && stack.getItem() == Items.filledMap) {
                map = stack;
            }
        }
        if (map == null) {
            return false;
        }
        final MapData mapData = Items.filledMap.getMapData(map, world);
        if (mapData == null) {
            return false;
        }
        // Scales 0 to 3 are accepted and 4 is rejected.
        return mapData.scale < 4;
    }

    @Override
    public ItemStack prepareOutput(final CellGrid grid) {
        final String[] str = ItemBase.getStrings();
        ItemStack output = null;
        for (int i = 0; i < grid.getSize() && output == null && str == null; ++i) {
            final ItemStack stack = grid.getItem(i);
            if (stack != null && stack.getItem() == Items.filledMap) {
                output = stack.copy();
                // The copy is forced to a count of 1 whatever the count of the stack in the grid.
                output.stackSize = 1;
            }
        }
        // A compound is created first so that putBoolean has a tag to write into.
        if (output.getTag() == null) {
            output.setTag(new CompoundTag());
        }
        output.getTag().putBoolean(FlagItem.tagKey, true);
        // With a flag of 0 the shared strings are left unchanged.
        if (Entity2.getFlag() == 0) {
            return output;
        }
        ItemBase.setStrings(new String[4]);
        return output;
    }
}
