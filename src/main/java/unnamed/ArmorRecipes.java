package unnamed;

/** Armour recipes: each piece of each material, shaped like the piece. */
public class ArmorRecipes {
    private static final String[][] SHAPES = {{"XXX", "X X"}, {"X X", "XXX", "XXX"}, {"XXX", "X X", "X X"}, {"X X", "X X"}};

    /** The pieces by material (leather, diamond), one column a slot (head, torso, legs, feet); null where none is made. */
    private final Item[][] pieces = {{null, null, null, Items.LEATHER_BOOTS}, {null, null, null, Items.diamondBoots}};
    private final Item[] materials = {Items.LEATHER, Items.DIAMOND};

    public void addRecipes(RecipeManager manager) {
        for (int material = 0; material < this.materials.length; ++material) {
            for (int slot = 0; slot < SHAPES.length; ++slot) {
                Item piece = this.pieces[material][slot];
                if (piece != null) {
                    manager.addShapedRecipe(new ItemStack(piece), SHAPES[slot], 'X', this.materials[material]);
                }
            }
        }
    }
}
