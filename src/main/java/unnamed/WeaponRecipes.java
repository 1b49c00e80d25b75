/*
 * Registers shaped recipes with a RecipeManager: one sword for each entry of the paired swords and
 * materials arrays, plus the bow and arrows.
 */
package unnamed;

/** Weapon recipes: swords of each material, the bow and arrows. */
public class WeaponRecipes {
    private final Item[] swords = {Items.woodenSword, Items.diamondSword};
    private final Object[] materials = {Blocks.PLANKS, Items.DIAMOND};

    public void addRecipes(RecipeManager manager) {
        for (int i = 0; i < this.swords.length; ++i) {
            // Each sword is two of its material stacked above a stick in a single column.
            manager.addShapedRecipe(new ItemStack(this.swords[i]), "X", "X", "#", '#', Items.STICK, 'X', this.materials[i]);
        }
        manager.addShapedRecipe(new ItemStack(Items.BOW, 1), " #X", "# X", " #X", 'X', Items.STRING, '#', Items.STICK);
        manager.addShapedRecipe(new ItemStack(Items.ARROW, 4), "X", "#", "Y", 'Y', Items.FEATHER, 'X', Items.FLINT, '#', Items.STICK);
    }
}
