package unnamed;

/** Tool recipes: each tool of each material, a head of the material over a handle of sticks. */
public class ToolRecipes {
    private static final String[][] SHAPES = {{"XXX", " # ", " # "}, {"XX", "X#", " #"}, {"XX", " #", " #"}};

    /** The tools by material (planks, cobblestone, iron, gold, diamond), one column a shape; null where none is made. */
    private final Item[][] tools = {
        {Items.woodenPickaxe, Items.WOODEN_AXE, Items.WOODEN_HOE},
        {Items.stonePickaxe, Items.STONE_AXE, Items.STONE_HOE},
        {null, Items.IRON_AXE, Items.IRON_HOE},
        {null, Items.GOLDEN_AXE, Items.GOLDEN_HOE},
        {null, Items.DIAMOND_AXE, Items.DIAMOND_HOE}};
    private final Object[] materials = {Blocks.PLANKS, Blocks.COBBLESTONE, Items.IRON_INGOT, Items.GOLD_INGOT, Items.DIAMOND};

    public void addRecipes(RecipeManager manager) {
        for (int material = 0; material < this.materials.length; ++material) {
            for (int shape = 0; shape < SHAPES.length; ++shape) {
                Item tool = this.tools[material][shape];
                if (tool != null) {
                    manager.addShapedRecipe(new ItemStack(tool), SHAPES[shape], '#', Items.STICK, 'X', this.materials[material]);
                }
            }
        }
        manager.addShapedRecipe(new ItemStack(Items.SHEARS), " #", "# ", '#', Items.IRON_INGOT);
    }
}
