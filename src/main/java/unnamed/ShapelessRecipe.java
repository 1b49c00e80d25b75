/*
 * Matches a crafting grid against an unordered list of ingredient stacks and yields a copy of the
 * output. matches crosses one wanted stack off a working list for each filled cell.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A shapeless crafting recipe: the grid must hold exactly its ingredients, in any cells. */
public class ShapelessRecipe implements Recipe {
    private final ItemStack output;
    private final List<ItemStack> ingredients;

    public ShapelessRecipe(ItemStack output, List<ItemStack> ingredients) {
        this.output = output;
        this.ingredients = ingredients;
    }

    @Override
    public boolean matches(CellGrid grid, World world) {
        // Works on a copy so that crossing ingredients off never changes the recipe's own list.
        List<ItemStack> missing = new ArrayList<>(this.ingredients);
        for (int i = 0; i < grid.getSize(); ++i) {
            ItemStack held = grid.getItem(i);
            if (held == null) {
                continue;
            }
            ItemStack found = null;
            for (ItemStack wanted : missing) {
                // A wanted metadata of 32767 accepts any held metadata; otherwise the two must be
                // equal, and only the first matching entry is taken.
                if (held.getItem() == wanted.getItem()
                        && (wanted.getMetadata() == 32767 || held.getMetadata() == wanted.getMetadata())) {
                    found = wanted;
                    break;
                }
            }
            // A filled cell that no remaining ingredient matches fails at once: with two sticks
            // wanted, a third stick finds the list already emptied.
            if (found == null) {
                return false;
            }
            missing.remove(found);
        }
        // Leftover wanted stacks fail, so an empty grid passes only for an empty ingredient list.
        return missing.isEmpty();
    }

    @Override
    public ItemStack prepareOutput(CellGrid grid) {
        return this.output.copy();
    }

    @Override
    public int getPriority() {
        // Recipes with more ingredients rank higher.
        return this.ingredients.size();
    }

    @Override
    public ItemStack getRemainder() {
        return this.output;
    }
}
