/*
 * Registers, for each block and material pair, a full 3x3 grid recipe that turns nine of the
 * material into the block and a single-slot recipe that turns the block back into nine, then the
 * same two recipes for gold nuggets and ingots.
 */
package unnamed;

/** Storage-block recipes: nine of a material make its block, and the block gives the nine back. */
public class IngotRecipes {
    private final Object[][] pairs = {
        {Blocks.GOLD_BLOCK, new ItemStack(Items.GOLD_INGOT, 9)},
        {Blocks.IRON_BLOCK, new ItemStack(Items.IRON_INGOT, 9)},
        {Blocks.COAL_BLOCK, new ItemStack(Items.COAL, 9)},
        {Blocks.hay_block, new ItemStack(Items.WHEAT, 9)}};

    public void addRecipes(RecipeManager manager) {
        for (Object[] pair : this.pairs) {
            Block3 block = (Block3) pair[0];
            ItemStack material = (ItemStack) pair[1];
            // The grid ingredient is a copy, so this recipe and the reverse recipe, whose output
            // is the nine-count stack itself, do not share one stack.
            manager.addShapedRecipe(new ItemStack(block), "###", "###", "###", '#', material.copy());
            manager.addShapedRecipe(material, "#", '#', block);
        }
        manager.addShapedRecipe(new ItemStack(Items.GOLD_INGOT), "###", "###", "###", '#', Items.GOLD_NUGGET);
        manager.addShapedRecipe(new ItemStack(Items.GOLD_NUGGET, 9), "#", '#', Items.GOLD_INGOT);
    }
}
