package unnamed;

/** Recipes of the work blocks (crafting table, chest, furnace) and of cut stone blocks. */
public class CraftingRecipes {
    public void addRecipes(RecipeManager manager) {
        manager.addShapedRecipe(new ItemStack(Blocks.craftingTable), "##", "##", '#', Blocks.PLANKS);
        manager.addShapedRecipe(new ItemStack(Blocks.CHEST), "###", "# #", "###", '#', Blocks.PLANKS);
        manager.addShapedRecipe(new ItemStack(Blocks.FURNACE), "###", "# #", "###", '#', Blocks.COBBLESTONE);
        manager.addShapedRecipe(new ItemStack(Blocks.SANDSTONE), "##", "##", '#', new ItemStack(Blocks.SAND, 1, 0));
        manager.addShapedRecipe(new ItemStack(Blocks.STONEBRICK, 4), "##", "##", '#', Blocks.STONE);
    }
}
