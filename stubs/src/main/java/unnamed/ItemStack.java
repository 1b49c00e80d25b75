// Stand-in for the game engine's item stack.
package unnamed;

import java.text.DecimalFormat;

public final class ItemStack {
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.###");
    private static int branchFlag = 1;
    private static int altBranchFlag;
    private static int skipFlag;

    public int stackSize;
    public int animationsToGo;
    private Item item;
    private int damage;
    private String displayName;
    private int repairCost;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.stackSize = size;
        this.damage = Math.max(damage, 0);
    }

    public ItemStack(Block3 block) {
        this(block, 1);
    }

    public ItemStack(Block3 block, int size) {
        this(block, size, 0);
    }

    public ItemStack(Block3 block, int size, int damage) {
        this(Item.getItemFromBlock(block), size, damage);
    }

    // ---- the obfuscator's branch flags, read by callers: the branch flag is on in the running game (its callers'
    // checks run), the other two are off ----

    public static int getBranchFlag() {
        return branchFlag;
    }

    public static int getAltBranchFlag() {
        return altBranchFlag;
    }

    public static int getSkipFlag() {
        return skipFlag;
    }

    // ---- comparisons ----

    /** Same item and same damage value (stack sizes aside). */
    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a == b || a != null && b != null && a.isItemEqual(b);
    }

    /** Whether the two stacks hold the same kind of thing and so may be put into one. */
    public static boolean canMerge(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && (a == b || java.util.Objects.equals(a.displayName, b.displayName));
    }

    public boolean isItemEqual(ItemStack other) {
        return other != null && this.item == other.item && this.damage == other.damage;
    }

    public boolean isSameItem(ItemStack other) {
        return this.isItemEqual(other);
    }

    // ---- item and damage ----

    public Item getItem() {
        return this.item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public int getMetadata() {
        return this.damage;
    }

    public void setMetadata(int meta) {
        this.setDamage(meta);
    }

    public int getDamage() {
        return this.damage;
    }

    public void setDamage(int damage) {
        this.damage = Math.max(damage, 0);
    }

    public int getMaxDamage() {
        return this.item.getMaxDamage();
    }

    public boolean isDamageable() {
        return this.item.isDamageable();
    }

    /** Wears the stack by the amount; a stack worn past its maximum damage is used up. */
    public void damageItem(int amount, Entity2 entity) {
        if (!this.isDamageable()) {
            return;
        }
        this.damage += amount;
        if (this.damage > this.getMaxDamage()) {
            --this.stackSize;
            if (this.stackSize < 0) {
                this.stackSize = 0;
            }
            this.damage = 0;
        }
    }

    public int getMaxStackSize() {
        return this.item.getItemStackLimit();
    }

    public boolean isStackable() {
        return this.getMaxStackSize() > 1 && (!this.isDamageable() || this.damage == 0);
    }

    public boolean isEmpty() {
        return this.item == null || this.stackSize <= 0;
    }

    public int getMaxUseDuration() {
        return this.item.getUseDuration(this);
    }

    public boolean hasEffect() {
        return this.item.hasEffect(this);
    }

    // ---- copies ----

    public ItemStack copy() {
        ItemStack copy = new ItemStack(this.item, this.stackSize, this.damage);
        copy.displayName = this.displayName;
        copy.repairCost = this.repairCost;
        copy.tag = this.tag != null ? (CompoundTag) this.tag.copy() : null;
        copy.animationsToGo = this.animationsToGo;
        return copy;
    }

    /** Takes up to the amount off this stack into a new stack. */
    public ItemStack splitStack(int amount) {
        int taken = Math.min(amount, this.stackSize);
        ItemStack split = this.copy();
        split.stackSize = taken;
        split.animationsToGo = 0;
        this.stackSize -= taken;
        return split;
    }

    // ---- frame ----

    private ItemFrame frame;

    public boolean isInFrame() {
        return this.frame != null;
    }

    public ItemFrame getFrame() {
        return this.frame;
    }

    // ---- tag ----

    public CompoundTag getTag() {
        return this.tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    /** The compound under the key in this stack's tag, made (with the tag) when missing and create is set; else null. */
    public CompoundTag putBoolean(String key, boolean create) {
        if (this.hasTag() && this.getTag().hasType(key, 10)) {
            return this.getTag().getCompound(key);
        }
        if (!create) {
            return null;
        }
        CompoundTag compound = new CompoundTag();
        this.setTagInfo(key, compound);
        return compound;
    }

    /** Whether this stack is the given pattern item (same item and metadata). */
    public boolean hasPattern(ItemStack pattern) {
        return pattern != null && this.isItemEqual(pattern);
    }

    public boolean hasTag() {
        return this.tag != null;
    }

    public void setTagInfo(String key, Tag value) {
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        this.tag.put(key, value);
    }

    /** The enchantments on this stack, or null when it has none. */
    public boolean isItemEnchanted() {
        ListTag enchantments = this.getEnchantmentTagList();
        return enchantments != null && !enchantments.isEmpty();
    }

    public ListTag getEnchantmentTagList() {
        return this.tag == null ? null : this.tag.getList("enchantments", 10);
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        ListTag list = this.tag == null ? new ListTag() : this.tag.getList("enchantments", 10);
        CompoundTag entry = new CompoundTag();
        entry.putShort("effectId", (short) enchantment.effectId);
        entry.putShort("level", (short) level);
        list.add(entry);
        setTagInfo("enchantments", list);
    }

    /** Whether both stacks carry equal tags (or both none). */
    public static boolean areTagsEqual(ItemStack a, ItemStack b) {
        return a == null && b == null || a != null && b != null && java.util.Objects.equals(a.tag, b.tag);
    }

    /** Writes the item, size, damage and tag into the given tag; answers it. */
    public CompoundTag save(CompoundTag out) {
        out.putString("item", this.item.getName());
        out.putByte("stackSize", (byte) this.stackSize);
        out.putShort("damage", (short) this.damage);
        if (this.tag != null) {
            out.put("tag", this.tag);
        }
        return out;
    }

    /** The stack that save wrote, or null when its item is unknown. */
    public static ItemStack fromTag(CompoundTag in) {
        Item item = Item.getByName(in.getString("item"));
        if (item == null) {
            return null;
        }
        ItemStack stack = new ItemStack(item, in.getByte("stackSize"), in.getShort("damage"));
        if (in.hasType("tag", 10)) {
            stack.tag = in.getCompound("tag");
        }
        return stack;
    }

    // ---- name and repair cost ----

    public String getDisplayName() {
        return this.displayName != null ? this.displayName : this.item.getItemStackDisplayName(this);
    }

    /** The lines of the stack's tooltip: its name, then the lines its item adds. */
    public java.util.List<String> getTooltip(EntityPlayer player, boolean advanced) {
        java.util.List<String> lines = new java.util.ArrayList<>();
        lines.add(this.getDisplayName());
        this.item.addInformation(this, player, lines, advanced);
        return lines;
    }

    /** The display name as chat text. */
    public TreeNode getTextComponent() {
        return new LiteralNode(this.getDisplayName());
    }

    public boolean hasDisplayName() {
        return this.displayName != null;
    }

    public ItemStack setDisplayName(String name) {
        this.displayName = name;
        return this;
    }

    public void clearCustomName() {
        this.displayName = null;
    }

    public int getRepairCost() {
        return this.repairCost;
    }

    public void setRepairCost(int cost) {
        this.repairCost = cost;
    }

    @Override
    public String toString() {
        return this.stackSize + "x" + this.item + "@" + this.damage;
    }

    public EnumAction getUseAction() {
        return this.getItem().getUseAction(this);
    }
}
