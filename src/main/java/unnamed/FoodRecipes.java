package unnamed;

/** Food recipes: the melon block from slices, and seeds from melons and pumpkins. */
public class FoodRecipes {
    public void addRecipes(RecipeManager manager) {
        manager.addShapedRecipe(new ItemStack(Blocks.melonBlock), "MMM", "MMM", "MMM", 'M', Items.MELON);
        manager.addShapedRecipe(new ItemStack(Items.melonSeeds), "M", 'M', Items.MELON);
        manager.addShapedRecipe(new ItemStack(Items.pumpkinSeeds, 4), "M", 'M', Blocks.pumpkin);
    }
}
