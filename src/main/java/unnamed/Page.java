package unnamed;

/**
 * One trade offer of a trader: the key stack (and an optional extra stack) the customer gives, the result
 * stack it gets, how often it was used and how often it may be used before it is used up.
 */
public class Page {
    private ItemStack key;
    private ItemStack extra;
    private ItemStack result;
    private int priority;
    private int pageCount;

    public Page(ItemStack key, ItemStack extra, ItemStack result, int priority, int pageCount) {
        this.key = key;
        this.extra = extra;
        this.result = result;
        this.priority = priority;
        this.pageCount = pageCount;
    }

    /** The offer that toTag wrote. */
    public Page(CompoundTag tag) {
        this.key = ItemStack.fromTag(tag.getCompound("key"));
        this.result = ItemStack.fromTag(tag.getCompound("result"));
        if (tag.hasType("extra", 10)) {
            this.extra = ItemStack.fromTag(tag.getCompound("extra"));
        }
        this.priority = tag.getInt("priority");
        this.pageCount = tag.getInt("pageCount");
    }

    public ItemStack getKey() {
        return this.key;
    }

    public ItemStack getExtra() {
        return this.extra;
    }

    /** Whether the offer asks for a second stack. */
    public boolean isActive() {
        return this.extra != null;
    }

    public ItemStack getResult() {
        return this.result;
    }

    /** How often the offer was used. */
    public int getPriority() {
        return this.priority;
    }

    /** Counts one use of the offer. */
    public void use() {
        this.priority++;
    }

    /** How often the offer may be used. */
    public int getCount() {
        return this.pageCount;
    }

    /** Whether the offer is used up. */
    public boolean isDisabled() {
        return this.priority >= this.pageCount;
    }

    /** The flag the offer list sends with each offer: whether it is used up. */
    public boolean isEnabled() {
        return isDisabled();
    }

    /** Marks the offer used up (a list read with the offer's flag set). */
    public void resetState() {
        this.priority = this.pageCount;
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.put("key", this.key.save(new CompoundTag()));
        tag.put("result", this.result.save(new CompoundTag()));
        if (this.extra != null) {
            tag.put("extra", this.extra.save(new CompoundTag()));
        }
        tag.putInt("priority", this.priority);
        tag.putInt("pageCount", this.pageCount);
        return tag;
    }
}
