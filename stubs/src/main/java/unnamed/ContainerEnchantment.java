// Stand-in for the game engine's enchanting menu: an enchanting table's item and lapis slots above the player's
// inventory, the three enchanting levels offered for the item with a clue each, and the enchanting itself.
package unnamed;

import java.util.List;
import java.util.Random;

public class ContainerEnchantment extends AbstractContainerMenu {
    /** The table's two slots: the item to enchant and the lapis paid for it. */
    private final EntryStore table = new EntryStore("", true, 2);
    private final Random rand = new Random();
    private final World world;
    /** The seed the offers are drawn from; it changes after each enchanting. */
    public int xpSeed;
    public int[] enchantLevels = new int[3];
    /** Per offer: the id of one enchantment it gives, with its level from bit 8 up; -1 for none. */
    public int[] enchantClues = {-1, -1, -1};
    /** Where the table stands; its opener gives it. The bookshelves round it are the power of the offers. */
    public BlockPos tablePos;

    public ContainerEnchantment(Inventory playerInventory, World world) {
        this.world = world;
        this.xpSeed = this.rand.nextInt();
        this.table.addListener(inventory -> this.onCraftMatrixChanged(inventory));
        this.addSlotToContainer(new Slot(this.table, 0, 15, 47) {
            @Override
            public int getSlotStackLimit() {
                return 1;
            }
        });
        this.addSlotToContainer(new Slot(this.table, 1, 35, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() == Items.DYE;
            }
        });
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlotToContainer(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.addSlotToContainer(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    /** The item in the table draws three offers from the seed; no item, or one that takes no enchantment, none. */
    @Override
    public void onCraftMatrixChanged(Inventory inventory) {
        ItemStack stack = this.table.getItem(0);
        for (int k = 0; k < 3; ++k) {
            this.enchantLevels[k] = 0;
            this.enchantClues[k] = -1;
        }
        if (stack != null && stack.getEnchantmentTagList() == null) {
            int power = this.bookshelves();
            this.rand.setSeed(this.xpSeed);
            for (int k = 0; k < 3; ++k) {
                this.enchantLevels[k] = EnchantmentHelper.calculateEnchantmentCost(this.rand, k, power, stack);
            }
            for (int k = 0; k < 3; ++k) {
                List<InventorySlot> list = this.enchantments(stack, k);
                if (list == null || list.isEmpty()) {
                    this.enchantLevels[k] = 0; // an offer that would give nothing is not offered
                } else {
                    InventorySlot clue = list.get(this.rand.nextInt(list.size()));
                    this.enchantClues[k] = clue.inventory.effectId | clue.index << 8;
                }
            }
        }
        this.detectAndSendChanges();
    }

    /**
     * The bookshelves round the table, as its own block finds them for its particles: one or two high in each
     * column of the ring two cells out, where the cell between that column and the table is air.
     */
    private int bookshelves() {
        int found = 0;
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                if ((Math.abs(dx) == 2 || Math.abs(dz) == 2) && this.world.isAirBlock(this.tablePos.add(dx / 2, 0, dz / 2))) {
                    for (int dy = 0; dy <= 1; ++dy) {
                        found += this.world.getBlockState(this.tablePos.add(dx, dy, dz)).getBlock() == Blocks.BOOKSHELF ? 1 : 0;
                    }
                }
            }
        }
        return found;
    }

    private List<InventorySlot> enchantments(ItemStack stack, int offer) {
        this.rand.setSeed(this.xpSeed + offer);
        return EnchantmentHelper.buildEnchantmentList(this.rand, stack.copy(), this.enchantLevels[offer]);
    }

    /** The lapis in the table. */
    public int getLapisAmount() {
        ItemStack lapis = this.table.getItem(1);
        return lapis == null ? 0 : lapis.stackSize;
    }

    /**
     * Takes the offer: it needs its level in experience and one lapis per offer number, unless in creative
     * mode; the item gets the offer's enchantments and the player pays. Answers whether it was taken.
     */
    public boolean canInteract(EntityPlayer player, int id) {
        ItemStack stack = this.table.getItem(0);
        int cost = id + 1;
        boolean creative = player.capabilities.isCreativeMode;
        if (!creative && (this.getLapisAmount() < cost || player.experienceLevel < this.enchantLevels[id])) {
            return false;
        }
        if (this.enchantLevels[id] <= 0 || stack == null) {
            return false;
        }
        this.rand.setSeed(this.xpSeed + id);
        EnchantmentHelper.enchantItem(this.rand, stack, this.enchantLevels[id]);
        if (!creative) {
            player.addExperienceLevel(-cost);
            this.table.removeItem(1, cost);
        }
        this.xpSeed = this.rand.nextInt();
        this.onCraftMatrixChanged(this.table);
        return true;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return true;
    }

    /** The item and the lapis go back to the player. */
    @Override
    public void onContainerClosed(EntityPlayer player) {
        for (int i = 0; i < 2; ++i) {
            ItemStack stack = this.table.removeItem(i);
            if (stack != null && !player.inventory.addItemStackToInventory(stack)) {
                player.dropItem(stack, false);
            }
        }
    }
}
