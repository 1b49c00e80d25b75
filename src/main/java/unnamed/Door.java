package unnamed;

/** The chest's block entity: 27 slots, an optional lock code, and how many players have it open. */
public class Door extends TileEntity implements DataHolder
{
	private final ItemStack[] slots = new ItemStack[27];
	private Material lockCode;
	private String customName;
	public int numPlayersUsing;
	/** The chests joined to this one: A on the north, B on the west, C on the east, D on the south; null where none. */
	public Door neighborA;
	public Door neighborB;
	public Door neighborC;
	public Door neighborD;
	/** How far the lid is open, 0 to 1, now and a tick before: it opens while players use the chest and shuts after. */
	public float angle;
	public float prevAngle;

	/** Whether it stands in a world. */
	public boolean isOpen() { return this.world != null; }

	public Block3 getBlock() { return this.world.getBlockState(this.pos).getBlock(); }

	public int getMetadata() { BlockState state = this.world.getBlockState(this.pos); return state.getBlock().getMetaFromState(state); }

	/** The chest block's kind (its mode: 1 a trapped chest), or -1 out of a world. */
	public int getFacing() { return this.isOpen() && this.getBlock() instanceof BlockStateProvider ? ((BlockStateProvider) this.getBlock()).mode : -1; }

	/** Finds the chests of the same kind beside it. */
	public void markUpdate()
	{
		this.neighborA = this.chestAt(this.pos.north());
		this.neighborB = this.chestAt(this.pos.west());
		this.neighborC = this.chestAt(this.pos.east());
		this.neighborD = this.chestAt(this.pos.south());
	}

	private Door chestAt(BlockPos at)
	{
		TileEntity tileEntity = this.world.getTileEntity(at);
		return tileEntity instanceof Door && ((Door) tileEntity).getFacing() == this.getFacing() ? (Door) tileEntity : null;
	}

	@Override public int getSize() { return this.slots.length; }
	@Override public ItemStack getItem(int index) { return this.slots[index]; }

	@Override
	public ItemStack removeItem(int index, int count)
	{
		ItemStack stack = this.slots[index];
		if (stack == null) return null;
		if (stack.stackSize <= count)
		{
			this.slots[index] = null;
			this.markDirty();
			return stack;
		}
		ItemStack split = stack.splitStack(count);
		this.markDirty();
		return split;
	}

	@Override
	public ItemStack removeItem(int index)
	{
		ItemStack stack = this.slots[index];
		this.slots[index] = null;
		return stack;
	}

	@Override
	public void setItem(int index, ItemStack stack)
	{
		this.slots[index] = stack;
		this.markDirty();
	}

	@Override public String getName() { return this.hasCustomName() ? this.customName : ""; }
	@Override public boolean hasCustomName() { return this.customName != null && !this.customName.isEmpty(); }
	@Override public TreeNode getDisplayName() { return this.hasCustomName() ? new LiteralNode(this.getName()) : new ChatMessage(this.getName()); }
	@Override public int getMaxStackSize() { return 64; }
	@Override public boolean isUsableByPlayer(EntityPlayer player) { return this.world == null || this.world.getTileEntity(this.pos) == this; }
	@Override
	public void tick()
	{
		this.prevAngle = this.angle;
		this.angle = Math.max(0.0F, Math.min(1.0F, this.angle + (this.numPlayersUsing > 0 ? 0.1F : -0.1F)));
	}

	@Override public void openInventory(EntityPlayer player) { ++this.numPlayersUsing; }
	@Override public void closeInventory(EntityPlayer player) { if (this.numPlayersUsing > 0) --this.numPlayersUsing; }
	@Override public boolean canPlaceItem(int index, ItemStack stack) { return true; }
	@Override public int getData(int id) { return 0; }
	@Override public void setData(int id, int value) { }
	@Override public int getFieldCount() { return 0; }
	@Override public void clear() { java.util.Arrays.fill(this.slots, null); }

	@Override public boolean isReady() { return this.lockCode != null; }
	@Override public void attach(Material data) { this.lockCode = data; }
	@Override public Material getOptions() { return this.lockCode; }

	@Override public String getName2() { return ""; }
	@Override public AbstractContainerMenu createContainer(PlayerInventory inventoryPlayer, EntityPlayer player) { return new ContainerChest(inventoryPlayer, this, player); }
}
