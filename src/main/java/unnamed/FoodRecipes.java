package unnamed;

/** Food recipes: the melon block from slices, and seeds from melons and pumpkins. */
public class FoodRecipes {
    public void addRecipes(RecipeManager manager) {
        manager.addShapedRecipe(new ItemStack(Blocks.MELON_BLOCK), "MMM", "MMM", "MMM", 'M', Items.MELON);
        manager.addShapedRecipe(new ItemStack(Items.MELON_SEEDS), "M", 'M', Items.MELON);
        manager.addShapedRecipe(new ItemStack(Items.PUMPKIN_SEEDS, 4), "M", 'M', Blocks.pumpkin);
    }
}
