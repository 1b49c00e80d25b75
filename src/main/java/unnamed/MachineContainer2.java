/*
 * Runs a three-slot menu at a machine block: two input slots make a repaired, enchantment-merged
 * or renamed copy of the first item in a result slot, and progress holds its experience-level
 * price. Any change to the input store goes through markDirty, then onCraftMatrixChanged, then
 * updateProcessing, which rebuilds the result and progress; setCustomName reruns it too. Taking
 * the result charges levels, clears the inputs (using fuelTime to leave part of slot 1), and may
 * damage or remove the block. progress reaches clients as value id 0 through addListener and
 * updateProgressBar, and closing on the server drops the inputs back to the player.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MachineContainer2 extends AbstractContainerMenu {

    /**
     * Assigned in the static block, right after title.
     */
    private final static Logger logger;
    private Inventory resultInventory;
    private Inventory inventory;
    private World world;
    private BlockPos position;
    /**
     * Level cost of the current result; 0 means nothing can be taken, and a value of 40 or more
     * blocks the result for non-creative players.
     */
    public int progress;
    /**
     * How many units of slot 1 one take uses up; only the unit-repair branch sets it above 0, and
     * every recompute with a first item resets it.
     */
    private int fuelTime;
    /**
     * Name wanted on the result; blank means remove any existing custom name.
     */
    private String customName;
    private final EntityPlayer player;

    /**
     * Falls back to BlockPos.ORIGIN, so canInteractWith and the block-damage step then look at the
     * block at the origin.
     */
    public MachineContainer2(PlayerInventory playerInventory, World world, EntityPlayer player) {
        this(playerInventory, world, BlockPos.ORIGIN, player);
    }

    public MachineContainer2(PlayerInventory playerInventory, World worldIn, BlockPos blockPosIn, EntityPlayer player) {
        this.resultInventory = new SingleSlotContainer();
        // Two-slot input store named by the static title; the markDirty override makes every
        // change to it recompute the result.
        this.inventory = new EntryStore(title, true, 2) {
            @Override
            public void markDirty() {
                super.markDirty();
                MachineContainer2.this.onCraftMatrixChanged(this);
            }
        };
        this.position = blockPosIn;
        this.world = worldIn;
        this.player = player;
        // Container slot indexes 0 and 1 are inputs and 2 is the result; getStackInSlot relies on
        // this order and on player slots filling 3 to 38.
        this.addSlotToContainer(new Slot(this.inventory, 0, 27, 47));
        this.addSlotToContainer(new Slot(this.inventory, 1, 76, 47));
        this.addSlotToContainer(new Slot(this.resultInventory, 2, 134, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // The result slot is only filled by updateProcessing, never by the player.
                return false;
            }

            @Override
            public boolean canTakeStack(EntityPlayer player) {
                // Example: progress 5 and a level-4 survival player gives false; a creative player
                // passes at any level, but progress must still be above 0.
                return (player.capabilities.isCreativeMode || player.experienceLevel >= MachineContainer2.this.progress) && MachineContainer2.this.progress > 0 && this.hasItem();
            }

            @Override
            public void onTake(EntityPlayer player, ItemStack stack) {
                if (!player.capabilities.isCreativeMode) {
                    // Creative players take the result without paying levels.
                    player.addExperienceLevel(-MachineContainer2.this.progress);
                }

                MachineContainer2.this.inventory.setItem(0, (ItemStack) null);
                ItemStack itemstack = MachineContainer2.this.inventory.getItem(1);
                // After a unit repair only fuelTime units leave slot 1: a stack of 5 with fuelTime
                // 3 keeps 2, a stack of 3 is emptied; every other kind of result clears slot 1
                // completely.
                if (MachineContainer2.this.fuelTime > 0) {
                    if (itemstack != null) {
                        if (itemstack.stackSize > MachineContainer2.this.fuelTime) {
                            itemstack.stackSize -= MachineContainer2.this.fuelTime;
                            MachineContainer2.this.inventory.setItem(1, itemstack);
                        } else {
                            MachineContainer2.this.inventory.setItem(1, (ItemStack) null);
                        }
                    } else {
                        MachineContainer2.this.inventory.setItem(1, (ItemStack) null);
                    }
                } else {
                    MachineContainer2.this.inventory.setItem(1, (ItemStack) null);
                }

                // Reset so the emptied inputs leave no stale price.
                MachineContainer2.this.progress = 0;
                BlockState iblockstate = worldIn.getBlockState(blockPosIn);
                // outside creative mode the block has a 12% chance to take damage, breaking past level 2
                if (!player.capabilities.isCreativeMode && !worldIn.isRemote && iblockstate.getBlock() == Blocks.MACHINE
                        && player.getRandom().nextFloat() < 0.12F) {
                    // Each hit raises the DAMAGE value by one; going past 2 removes the block and
                    // plays a different event from the one for a surviving block.
                    int i = iblockstate.getValue(DataKey.DAMAGE).intValue();
                    ++i;
                    if (i > 2) {
                        worldIn.setBlockToAir(blockPosIn);
                        worldIn.playEvent(1020, blockPosIn, 0);
                    } else {
                        worldIn.setBlockState(blockPosIn, iblockstate.withProperty(DataKey.DAMAGE, Integer.valueOf(i)), 2);
                        worldIn.playEvent(1021, blockPosIn, 0);
                    }
                } else if (!worldIn.isRemote) {
                    worldIn.playEvent(1021, blockPosIn, 0);
                }

            }

        });

        int i;
        int j;
        // 27 main-inventory slots, inventory indexes 9 to 35, in three rows of 18 pixels; e.g.
        // i=1, j=2 is index 20 at x 44, y 102. They become container slots 3 to 29.
        for (i = 0; i < 3; ++i) {
            for (j = 0; j < 9; ++j) {
                this.addSlotToContainer(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        // Hotbar indexes 0 to 8 on one row at y 142 become container slots 30 to 38.
        for (i = 0; i < 9; ++i) {
            this.addSlotToContainer(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public void onCraftMatrixChanged(Inventory inventory) {
        super.onCraftMatrixChanged(inventory);
        // Only the input store triggers a recompute.
        if (inventory == this.inventory) {
            this.updateProcessing();
        }

    }

    public void updateProcessing() {
        ItemStack itemstack = this.inventory.getItem(0);
        int experience = 0;
        int cost = 0;
        int repairCost = 0;
        // A provisional value; every path below overwrites it, with 0 on the early exits.
        this.progress = 1;
        ItemStack itemstack2;
        ItemStack itemstack3;
        int i1;
        int j2;
        if (itemstack == null) {
            this.resultInventory.setItem(0, null);
            this.progress = 0;
        } else {
            itemstack2 = itemstack.copy();
            itemstack3 = this.inventory.getItem(1);
            Map<Integer, Integer> map = EnchantmentHelper.getEnchantments(itemstack2);
            // Past repair costs of both inputs are charged on top of the work cost.
            experience += itemstack.getRepairCost() + (itemstack3 == null ? 0 : itemstack3.getRepairCost());
            this.fuelTime = 0;
            int j1;
            if (itemstack3 != null) {
                // True when the second item is an enchanted book that stores at least one
                // enchantment.
                boolean flag = itemstack3.getItem() == Items.enchantedBook && Items.enchantedBook.getStoredEnchantments(itemstack3).size() > 0;
                if (itemstack2.isDamageable() && itemstack2.getItem().isSameItem(itemstack, itemstack3)) {
                    // Each unit restores up to a quarter of max durability. Example, max 100 and
                    // damage 60: 60 to 35 to 10 to 0, so three units, cost 3 and fuelTime 3 when
                    // the stack has at least three.
                    j1 = Math.min(itemstack2.getDamage(), itemstack2.getMaxDamage() / 4);
                    // An undamaged item cannot be unit-repaired, so no result.
                    if (j1 <= 0) {
                        this.resultInventory.setItem(0, null);
                        this.progress = 0;
                        return;
                    }

                    int l2;
                    for (l2 = 0; j1 > 0 && l2 < itemstack3.stackSize; ++l2) {
                        j2 = itemstack2.getDamage() - j1;
                        itemstack2.setDamage(j2);
                        j1 = Math.min(itemstack2.getDamage(), itemstack2.getMaxDamage() / 4);
                        ++cost;
                    }

                    this.fuelTime = l2;
                } else {
                    // Apart from a book, the second item must be the same damageable item as the
                    // first.
                    if (!flag && (itemstack2.getItem() != itemstack3.getItem() || !itemstack2.isDamageable())) {
                        this.resultInventory.setItem(0, null);
                        this.progress = 0;
                        return;
                    }

                    if (itemstack2.isDamageable() && !flag) {
                        // Remaining durability of both plus a 12% bonus. Example, max 100 with
                        // damages 70 and 50: 30 + 50 + 12 = 92, so new damage 8, and a negative
                        // value becomes 0.
                        j2 = itemstack.getMaxDamage() - itemstack.getDamage();
                        int k2 = j2 + (itemstack3.getMaxDamage() - itemstack3.getDamage() + itemstack2.getMaxDamage() * 12 / 100);
                        j1 = itemstack2.getMaxDamage() - k2;
                        if (j1 < 0) {
                            j1 = 0;
                        }
                        if (j1 < itemstack2.getMetadata()) {
                            itemstack2.setDamage(j1);
                            // Applying the merged durability costs 2.
                            cost += 2;
                        }
                    }

                    Map<Integer, Integer> map1 = EnchantmentHelper.getEnchantments(itemstack3);
                    Iterator iterator2 = map1.keySet().iterator();
                    while (iterator2.hasNext()) {
                        int integer = (Integer) iterator2.next();
                        Enchantment enchantment = Enchantment.getEnchantmentById(integer);
                        if (enchantment != null) {
                            // Equal levels go up by one and unequal levels take the higher, so 3
                            // and 3 give 4 and 2 and 4 give 4; an enchantment missing from the
                            // first item keeps the second item's level.
                            int j3 = map.containsKey(integer) ? map.get(integer) : 0;
                            j2 = map1.get(integer);
                            j2 = j3 == j2 ? j2 + 1 : Math.max(j2, j3);
                            boolean flag1 = enchantment.canEnchant(itemstack);
                            // Creative players and a book as the first item skip the applicability
                            // check, but conflicts below still block.
                            if (this.player.capabilities.isCreativeMode || itemstack.getItem() == Items.enchantedBook) {
                                flag1 = true;
                            }
                            // map gains entries from earlier passes, so those are checked too;
                            // each conflicting enchantment blocks this one and adds 1 to the cost.
                            Iterator iterator1 = map.keySet().iterator();
                            while (iterator1.hasNext()) {
                                int integer2 = (Integer) iterator1.next();
                                if (integer2 != integer && !enchantment.canApplyTogether(Enchantment.getEnchantmentById(integer2))) {
                                    flag1 = false;
                                    ++cost;
                                }
                            }
                            if (flag1) {
                                // Merged levels never pass the enchantment's maximum.
                                if (j2 > enchantment.getMaxLevel()) {
                                    j2 = enchantment.getMaxLevel();
                                }
                                map.put(integer, j2);

                                int k3 = 0;
                                // Cost per level by weight: 1 gives 8, 2 gives 4, 5 gives 2, 10
                                // gives 1, any other weight gives 0.
                                switch (enchantment.getWeight()) {
                                    case 1:
                                        k3 = 8;
                                        break;
                                    case 2:
                                        k3 = 4;
                                        break;
                                    case 5:
                                        k3 = 2;
                                        break;
                                    case 10:
                                        k3 = 1;
                                }

                                if (flag) {
                                    // A book halves the rate but keeps at least 1: weight 2 at
                                    // level 3 costs 2 × 3 = 6.
                                    k3 = Math.max(1, k3 / 2);
                                }
                                cost += k3 * j2;
                            }
                        }
                    }
                }
            }

            // A rename or name removal costs 1 and is counted in repairCost so the rename-only
            // case can be seen below.
            if (StringUtils.isBlank(this.customName)) {
                if (itemstack.hasDisplayName()) {
                    repairCost = 1;
                    cost += repairCost;
                    itemstack2.clearCustomName();
                }
            } else if (!this.customName.equals(itemstack.getDisplayName())) {
                repairCost = 1;
                cost += repairCost;
                itemstack2.setDisplayName(this.customName);
            }

            this.progress = experience + cost;
            // With no work done there is no result, though progress still shows the inherited
            // cost.
            if (cost <= 0) {
                itemstack2 = null;
            }

            // A rename alone is held at 39 so it stays under the 40 limit.
            if (repairCost == cost && repairCost > 0 && this.progress >= 40) {
                this.progress = 39;
            }

            // Non-creative players get no result at 40 or more, but progress keeps the price.
            if (this.progress >= 40 && !this.player.capabilities.isCreativeMode) {
                itemstack2 = null;
            }

            if (itemstack2 != null) {
                i1 = itemstack2.getRepairCost();
                if (itemstack3 != null && i1 < itemstack3.getRepairCost()) {
                    i1 = itemstack3.getRepairCost();
                }

                // The new repair cost doubles the higher of the two inputs' costs and adds one: 3
                // and 5 give 11.
                i1 = i1 * 2 + 1;
                itemstack2.setRepairCost(i1);
                EnchantmentHelper.setEnchantments(map, itemstack2);
            }

            // Written even when null, which clears a stale result before changes are sent.
            this.resultInventory.setItem(0, itemstack2);
            this.detectAndSendChanges();
        }

    }

    @Override
    public void addListener(Visitor2 listener) {
        super.addListener(listener);
        // A new listener gets the current price under id 0.
        listener.setCount(this, 0, this.progress);
    }

    @Override
    public void updateProgressBar(int id, int data) {
        // Client side of the sync: id 0 carries progress.
        if (id == 0) {
            this.progress = data;
        }

    }

    @Override
    public void onContainerClosed(EntityPlayer player) {
        super.onContainerClosed(player);
        boolean remote = this.world.isRemote;
        // Only the server drops items; the loop covers the input store only.
        if (!remote) {
            for (int i = 0; i < this.inventory.getSize(); ++i) {
                ItemStack itemstack = this.inventory.removeItem(i);
                if (itemstack != null) {
                    player.dropItem(itemstack, false);
                }
            }
        }

    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // The menu closes once the block is no longer the machine, for example after the damage
        // step removed it.
        if (this.world.getBlockState(this.position).getBlock() != Blocks.MACHINE) {
            return false;
        }
        // 64 is 8 squared, so the player must be within 8 blocks of the block's centre.
        return player.getDistanceSq(this.position.getX() + 0.5D, this.position.getY() + 0.5D, this.position.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack getStackInSlot(EntityPlayer player, int index) {
        ItemStack itemstack = null;
        Slot slot = this.inventorySlots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack itemstack1 = slot.getStack();
            itemstack = itemstack1.copy();
            if (index == 2) {
                if (!this.mergeItemStack(itemstack1, 3, 39, true)) {
                    return null;
                }

                // Tells the slot the amount moved so it can react as if taken.
                slot.onSlotChange(itemstack1, itemstack);
            } else if (index != 0 && index != 1) {
                if (index >= 3 && index < 39) {
                    if (!this.mergeItemStack(itemstack1, 0, 2, false)) {
                        return null;
                    }
                }
            } else if (!this.mergeItemStack(itemstack1, 3, 39, false)) {
                return null;
            }

            if (itemstack1.stackSize == 0) {
                slot.putStack((ItemStack) null);
            } else {
                slot.onSlotChanged();
            }

            // No count change means nothing moved, so null is returned.
            if (itemstack1.stackSize == itemstack.stackSize) {
                return null;
            }

            // Calls the slot's take handler, which for the result slot charges levels and updates
            // the inputs and block.
            slot.onTake(player, itemstack1);
        }

        return itemstack;
    }

    public void setCustomName(String name) {
        this.customName = name;
        // The visible result is renamed at once, and updateProcessing then rebuilds it with the
        // new price.
        if (this.getSlot(2).hasItem()) {
            ItemStack itemstack = this.getSlot(2).getStack();
            if (StringUtils.isBlank(name)) {
                itemstack.clearCustomName();
            } else {
                itemstack.setDisplayName(this.customName);
            }
        }

        this.updateProcessing();
    }

    static {
        // decodes the title in place; a one-character string is decoded before the length check
        char[] chars = "".toCharArray();
        // Transforms the title's characters in place, then builds title and logger when it reaches
        // the end.
        int length = chars.length;
        int index = 0;
        boolean checkLength = length > 1;
        if (length == 0) checkLength = true;
        while (true) {
            if (!checkLength) {
                int key;
                // The key cycles through seven values by index, so index 7 uses the same key as
                // index 0.
                switch (index % 7) {
                    case 0:
                        key = 30;
                        break;
                    case 1:
                        key = 67;
                        break;
                    case 2:
                        key = 110;
                        break;
                    case 3:
                        key = 37;
                        break;
                    case 4:
                        key = 107;
                        break;
                    case 5:
                        key = 4;
                        break;
                    default:
                        key = 12;
                        break;
                }
                // Each character is XORed with 36 XOR key; after one character the flow goes back
                // to the length check.
                chars[index] = (char) (chars[index] ^ (36 ^ key));
                index++;
                checkLength = true;
                continue;
            }
            // Both static finals are assigned only here, once every character has been
            // transformed.
            if (length <= index) {
                title = new String(chars).intern();
                logger = LogManager.getLogger();
                break;
            }
            checkLength = false;
        }
    }

    /**
     * Assigned in the static block above and used as the input store's name.
     */
    private static final String title;

}
