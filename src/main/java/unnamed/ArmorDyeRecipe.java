/*
 * Scans the grid once, adding the red, green and blue bytes of the armour's own colour, when it
 * has one, and of each dye, then gives the copy the integer mean of each channel; any other item
 * makes it match nothing.
 */
package unnamed;

/** Armour dyeing: one armour piece and one or more dyes give the piece coloured by the mean of its colour and the dyes'. */
public class ArmorDyeRecipe implements Recipe {
    @Override
    public ItemStack prepareOutput(CellGrid grid) {
        ItemStack armor = null;
        int[] sum = new int[3];
        int count = 0;
        for (int i = 0; i < grid.getSize(); ++i) {
            ItemStack stack = grid.getItem(i);
            if (stack == null) {
                continue;
            }
            int color;
            if (stack.getItem() instanceof ArmorItem) {
                // A second armour piece means no match.
                if (armor != null) {
                    return null;
                }
                armor = stack.copy();
                // The output is one piece even when the armour in the grid is a stack.
                armor.stackSize = 1;
                if (!((ArmorItem) armor.getItem()).hasColor(armor)) {
                    // Uncoloured armour adds nothing to the sums or the count.
                    continue;
                }
                color = ((ArmorItem) armor.getItem()).getColor(armor);
            } else if (stack.getItem() == Items.DYE) {
                color = DyeColor.byMetadata(15 - stack.getMetadata()).getMapColor().argb;
            } else {
                return null;
            }
            sum[0] += color >> 16 & 255;
            sum[1] += color >> 8 & 255;
            sum[2] += color & 255;
            ++count;
        }
        // Armour alone matches nothing; with a coloured piece of red 200 and one dye of red 100,
        // count is 2 and red becomes 150.
        if (armor == null || count == 0 || count == 1 && ((ArmorItem) armor.getItem()).hasColor(armor)) {
            return null;
        }
        ((ArmorItem) armor.getItem()).setColor(armor, sum[0] / count << 16 | sum[1] / count << 8 | sum[2] / count);
        return armor;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public ItemStack getRemainder() {
        return null;
    }
}
