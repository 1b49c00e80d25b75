// Stand-in for the game engine's item base.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Item {
    private static final List<Item> BY_ID = new ArrayList<>();
    private static final Map<String, Item> BY_NAME = new HashMap<>();
    public static final NamedRegistry<Item> registry = new NamedRegistry<>();
    /** The item that stands for each block that has one. */
    static final Map<Block3, Item> BLOCK_ITEMS = new HashMap<>();
    protected static final Random itemRand = new Random();

    protected int maxStackSize = 64;
    private int maxDamage;
    protected boolean hasSubtypes;
    private String name = "";
    private CreativeTabs creativeTab;

    // ---- registry ----

    /** Gives the item the next free id and the name; answers the item. */
    static <T extends Item> T register(String name, T item) {
        ((Item) item).name = name;
        BY_ID.add(item);
        BY_NAME.put(name, item);
        registry.putObject(new ResourceLocation(name), item);
        return item;
    }

    /** Registers the item that stands for the block. */
    static <T extends Item> T register(Block3 block, T item) {
        BLOCK_ITEMS.put(block, item);
        return register(block.getName(), item);
    }

    public static int getId(Item item) {
        return BY_ID.indexOf(item);
    }

    /** The item registered under the id, or null when none is. */
    public static Item getItemById(int id) {
        return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : null;
    }

    public static Item getByName(String name) {
        return BY_NAME.get(name);
    }

    /** The item that stands for the block, or null when it has none. */
    public static Item getItemFromBlock(Block3 block) {
        return BLOCK_ITEMS.get(block);
    }

    public String getName() {
        return this.name;
    }

    // ---- properties ----

    public Item setMaxStackSize(int size) {
        this.maxStackSize = size;
        return this;
    }

    public int getItemStackLimit() {
        return this.maxStackSize;
    }

    public Item setMaxDamage(int damage) {
        this.maxDamage = damage;
        return this;
    }

    public int getMaxDamage() {
        return this.maxDamage;
    }

    public boolean isDamageable() {
        return this.maxDamage > 0 && !this.hasSubtypes;
    }

    public Item setCreativeTab(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    public Item setHasSubtypes(boolean subtypes) {
        this.hasSubtypes = subtypes;
        return this;
    }

    /** The item left behind in a crafting grid or a furnace when this one is used up: none for the items of this stand-in. */
    public Item getRemainder() {
        return null;
    }

    /** Whether the item leaves an item behind (getRemainder) when used up. */
    public boolean isPlaceable() {
        return getRemainder() != null;
    }

    public int getEnchantability() {
        return 0;
    }

    public boolean isFull3D() {
        return false;
    }

    public boolean isRenderable() {
        return false;
    }

    public boolean isSneakable() {
        return false;
    }

    public String getItemStackDisplayName(ItemStack stack) {
        return this.name;
    }

    public void addInformation(ItemStack stack, EntityPlayer player, List<String> lines, boolean advanced) {
    }

    public int getColorFromRenderPass(ItemStack stack, int pass) {
        return 16777215;
    }

    public boolean hasEffect(ItemStack stack) {
        return false;
    }

    public Rarity getRarity(ItemStack stack) {
        return Rarity.COMMON;
    }

    /** Adds the item's stacks shown in a creative tab. */
    public void getSubItems(Item item, CreativeTabs tab, List<ItemStack> subItems) {
        subItems.add(new ItemStack(item, 1, 0));
    }

    public int getUseDuration(ItemStack stack) {
        return 0;
    }

    /** The animation played while the item is in use. */
    public EnumAction getUseAction(ItemStack stack) {
        return EnumAction.NONE;
    }

    /** The id of the attack-damage modifier that a held item adds. */
    protected static final java.util.UUID DAMAGE_MODIFIER_UUID = java.util.UUID.nameUUIDFromBytes("DAMAGE_MODIFIER_UUID".getBytes());

    /** The attribute modifiers, by attribute name, that holding the item adds; this base adds none. */
    public com.google.common.collect.Multimap<String, AttributeModifier> getAttributeModifiers() {
        return com.google.common.collect.HashMultimap.create();
    }

    /** Whether the other stack can repair this one. */
    public boolean isSameItem(ItemStack stack, ItemStack other) {
        return false;
    }

    // ---- use ----

    /** Using the item on a block; answers whether something happened. */
    public boolean onUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** Using the item on an entity; answers whether something happened. */
    public boolean onUse(ItemStack stack, EntityPlayer player, Entity2 target) {
        return false;
    }

    /** The block the player looks at within reach; liquids count when useLiquids is set. */
    protected HitResult rayTrace(World world, EntityPlayer player, boolean useLiquids) {
        Vec3 eyes = player.getEyePosition(1.0F);
        return world.rayTraceBlocks(eyes, eyes.add(player.getLook(1.0F).scale(5.0D)), useLiquids, !useLiquids, false);
    }

    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public ItemStack onItemUseFinish(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /** The use button let go before the item's use finished, timeLeft ticks early; this base does nothing. */
    public void onPlayerStoppedUsing(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
    }

    public boolean hitEntity(ItemStack stack, Entity2 target, Entity2 attacker) {
        return false;
    }

    public void onInventoryTick(ItemStack stack, World world, Entity2 entity, int slot, boolean isHeld) {
    }

    public Packet2 createUpdatePacket(ItemStack stack, World world, EntityPlayer player) {
        return null;
    }

    public void onCreated(ItemStack stack, World world, EntityPlayer player) {
    }

    public boolean canUseOn(ItemStack stack, World world, Block3 block, BlockPos pos, Entity2 entity) {
        return false;
    }

    public boolean canHarvest(Block3 block) {
        return false;
    }

    public float getDamageAgainst(ItemStack stack, Block3 block) {
        return 1.0F;
    }

    @Override
    public String toString() {
        return "Item{" + this.name + "}";
    }

    /** What a tool or weapon is made of: durability, damage, enchantability and repair item. */
    public static class ToolMaterial {
        private final int maxUses;
        private final float attackDamage;
        private final int enchantability;
        private final Item repairItem;

        public ToolMaterial(int maxUses, float attackDamage, int enchantability, Item repairItem) {
            this.maxUses = maxUses;
            this.attackDamage = attackDamage;
            this.enchantability = enchantability;
            this.repairItem = repairItem;
        }

        public int getMaxUses() {
            return this.maxUses;
        }

        public float getAttackDamage() {
            return this.attackDamage;
        }

        public int getEnchantability() {
            return this.enchantability;
        }

        public Item getRepairItem() {
            return this.repairItem;
        }
    }
}
