package unnamed;

/** Dye recipes: a dye and white wool make wool of the dye's colour, and a bone makes three white dyes. */
public class DyeRecipes {
    public void addRecipes(RecipeManager manager) {
        for (DyeColor color : DyeColor.values()) {
            if (color != DyeColor.WHITE) {
                manager.addShapelessRecipe(new ItemStack(Blocks.WOOL, 1, color.getMetadata()),
                        new ItemStack(Items.DYE, 1, color.getDyeDamage()), new ItemStack(Blocks.WOOL, 1, DyeColor.WHITE.getMetadata()));
            }
        }
        manager.addShapelessRecipe(new ItemStack(Items.DYE, 3, DyeColor.WHITE.getDyeDamage()), Items.BONE);
    }
}
