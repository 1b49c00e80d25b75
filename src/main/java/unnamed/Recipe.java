package unnamed;

/** A crafting recipe: whether a crafting grid matches it, and what crafting it gives and leaves behind. */
public interface Recipe {

    /** By default a grid matches where crafting it gives a stack. */
    default boolean matches(CellGrid grid, World world) {
        return this.prepareOutput(grid) != null;
    }

    /** The stack crafting the grid gives. */
    ItemStack prepareOutput(CellGrid grid);

    /** How many cells the recipe uses; larger recipes are tried first. */
    int getPriority();

    /** The recipe's fixed output, or null when it depends on the grid. */
    ItemStack getRemainder();

    /** What stays in each cell of the grid after crafting: by default what each used-up item leaves behind. */
    default ItemStack[] getRemainingItems(CellGrid grid) {
        return ItemBase.remainders(grid);
    }
}
