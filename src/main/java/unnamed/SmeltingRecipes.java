package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The furnace's recipes: what each input turns into when smelted. The table starts with the pairs that the
 * program's own code names: the iron and gold ores their ingots (the metals' blocks are made of), the other
 * ores what they drop (LapisOreBlock, RedstoneOreBlock), and mutton the cooked mutton a burning sheep drops;
 * a recipe is added with addRecipe.
 */
public class SmeltingRecipes {
    private static final SmeltingRecipes INSTANCE = new SmeltingRecipes();

    private final Map<ItemStack, ItemStack> results = new LinkedHashMap<>();

    private SmeltingRecipes() {
        this.addRecipe(new ItemStack(Blocks.IRON_ORE), new ItemStack(Items.IRON_INGOT));
        this.addRecipe(new ItemStack(Blocks.GOLD_ORE), new ItemStack(Items.GOLD_INGOT));
        this.addRecipe(new ItemStack(Blocks.COAL_ORE), new ItemStack(Items.COAL));
        this.addRecipe(new ItemStack(Blocks.DIAMOND_ORE), new ItemStack(Items.DIAMOND));
        this.addRecipe(new ItemStack(Blocks.LAPIS_ORE), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeDamage()));
        this.addRecipe(new ItemStack(Blocks.REDSTONE_ORE), new ItemStack(Items.REDSTONE));
        this.addRecipe(new ItemStack(Blocks.NETHER_QUARTZ_ORE), new ItemStack(Items.QUARTZ));
        this.addRecipe(new ItemStack(Items.mutton), new ItemStack(Items.cookedMutton));
    }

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
