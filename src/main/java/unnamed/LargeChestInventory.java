package unnamed;

/** A double chest's inventory: the first chest's slots, then the second's, under one name and one lock. */
public class LargeChestInventory implements DataHolder
{
	private final String name;
	private final DataHolder upper;
	private final DataHolder lower;

	public LargeChestInventory(String name, DataHolder upper, DataHolder lower)
	{
		this.name = name;
		this.upper = upper;
		this.lower = lower;
		if (upper.isReady()) lower.attach(upper.getOptions());
		else if (lower.isReady()) upper.attach(lower.getOptions());
	}

	private Inventory part(int index) { return index < this.upper.getSize() ? this.upper : this.lower; }
	private int slot(int index) { return index < this.upper.getSize() ? index : index - this.upper.getSize(); }

	@Override public int getSize() { return this.upper.getSize() + this.lower.getSize(); }
	@Override public ItemStack getItem(int index) { return this.part(index).getItem(this.slot(index)); }
	@Override public ItemStack removeItem(int index, int count) { return this.part(index).removeItem(this.slot(index), count); }
	@Override public ItemStack removeItem(int index) { return this.part(index).removeItem(this.slot(index)); }
	@Override public void setItem(int index, ItemStack stack) { this.part(index).setItem(this.slot(index), stack); }
	@Override public String getName() { return this.upper.hasCustomName() ? this.upper.getName() : this.lower.hasCustomName() ? this.lower.getName() : this.name; }
	@Override public boolean hasCustomName() { return this.upper.hasCustomName() || this.lower.hasCustomName(); }
	@Override public TreeNode getDisplayName() { return this.hasCustomName() ? new LiteralNode(this.getName()) : new ChatMessage(this.getName()); }
	@Override public int getMaxStackSize() { return this.upper.getMaxStackSize(); }
	@Override public void markDirty() { this.upper.markDirty(); this.lower.markDirty(); }
	@Override public boolean isUsableByPlayer(EntityPlayer player) { return this.upper.isUsableByPlayer(player) && this.lower.isUsableByPlayer(player); }
	@Override public void openInventory(EntityPlayer player) { this.upper.openInventory(player); this.lower.openInventory(player); }
	@Override public void closeInventory(EntityPlayer player) { this.upper.closeInventory(player); this.lower.closeInventory(player); }
	@Override public boolean canPlaceItem(int index, ItemStack stack) { return true; }
	@Override public int getData(int id) { return 0; }
	@Override public void setData(int id, int value) { }
	@Override public int getFieldCount() { return 0; }
	@Override public void clear() { this.upper.clear(); this.lower.clear(); }

	@Override public boolean isReady() { return this.upper.isReady() || this.lower.isReady(); }
	@Override public void attach(Material data) { this.upper.attach(data); this.lower.attach(data); }
	@Override public Material getOptions() { return this.upper.getOptions(); }

	@Override public String getName2() { return this.upper.getName2(); }
	@Override public AbstractContainerMenu createContainer(PlayerInventory inventoryPlayer, EntityPlayer player) { return new ContainerChest(inventoryPlayer, this, player); }
}
