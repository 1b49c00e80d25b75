package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The furnace's recipes: what each input turns into when smelted. The table starts empty; a recipe
 * is added with addRecipe.
 */
public class SmeltingRecipes {
    private static final SmeltingRecipes INSTANCE = new SmeltingRecipes();

    private final Map<ItemStack, ItemStack> results = new LinkedHashMap<>();

    public static SmeltingRecipes getInstance() {
        return INSTANCE;
    }

    public void addRecipe(ItemStack input, ItemStack result) {
        this.results.put(input, result);
    }

    /** The result of smelting the stack (same item and damage as a recipe's input), or null when none is. */
    public ItemStack getResult(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> entry : this.results.entrySet()) {
            if (entry.getKey().isItemEqual(stack)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
