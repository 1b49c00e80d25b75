// Stand-in for the game engine's crafting menu: a square crafting grid whose result slot shows what the recipe manager
// makes of it, above the player's inventory (the player's own menu has a grid of two by two).
package unnamed;

public class CraftingMenu extends AbstractContainerMenu {
    private final CellGrid grid;
    private final SingleSlotContainer result = new SingleSlotContainer();
    private final EntityPlayer player;

    public CraftingMenu(EntityPlayer player, int size) {
        this.player = player;
        this.grid = new CellGrid(this, size, size);
        this.addSlotToContainer(new Slot(this.result, 0, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(EntityPlayer taker, ItemStack stack) {
                stack.getItem().onCreated(stack, CraftingMenu.this.player.world, taker); // the taken result was crafted
                CraftingMenu.this.useUpGrid();
            }
        });
        for (int y = 0; y < size; ++y) {
            for (int x = 0; x < size; ++x) {
                this.addSlotToContainer(new Slot(this.grid, x + y * size, 30 + x * 18, 17 + y * 18));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlotToContainer(new Slot(player.inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.addSlotToContainer(new Slot(player.inventory, column, 8 + column * 18, 142));
        }
    }

    /** The result slot shows what the grid crafts. */
    @Override
    public void onCraftMatrixChanged(Inventory inventory) {
        this.result.setItem(0, RecipeManager.getInstance().findMatchingResult(this.grid, this.player.world));
        super.onCraftMatrixChanged(inventory);
    }

    /** Taking the result uses one item of each cell, and puts back what the recipe leaves behind. */
    private void useUpGrid() {
        ItemStack[] left = RecipeManager.getInstance().getRemainingItems(this.grid, this.player.world);
        for (int i = 0; i < left.length; ++i) {
            if (this.grid.getItem(i) != null) {
                this.grid.removeItem(i, 1);
            }
            if (left[i] != null) {
                if (this.grid.getItem(i) == null) {
                    this.grid.setItem(i, left[i]);
                } else {
                    this.player.inventory.addItemStackToInventory(left[i]);
                }
            }
        }
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return true;
    }
}
