// Stand-in for the game engine's item that places a block.
package unnamed;

public class ItemBlock extends Item {
    protected final Block3 block;

    public ItemBlock(Block3 block) {
        this.block = block;
    }

    /** Using the item on a block places its block. */
    @Override
    public boolean onUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return this.tryUpdate(stack, player, world, pos, side, hitX, hitY, hitZ);
    }

    /** The block metadata that an item's damage places: the stack's kind for an item with subtypes, else the first state. */
    public int scaleRate(int damage) {
        return this.hasSubtypes ? damage : 0;
    }

    /** The name of the stack's kind of block. */
    public String describe(ItemStack stack) {
        return this.block.getName();
    }

    /**
     * Places the block against the clicked face (or in the clicked cell when that can be replaced), never outside the
     * world's 256 rows nor where an entity stands in its way; answers whether the item was used.
     */
    public boolean tryUpdate(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        if (!world.getBlockState(pos).getBlock().isReplaceable(world, pos)) {
            pos = pos.offset(side);
        }
        if (stack.stackSize == 0 || pos.getY() < 0 || pos.getY() >= 256 || !player.canEdit(pos, side, stack) || !this.block.canPlaceBlockAt(world, pos)) {
            return false;
        }
        BlockState state = this.block.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, this.scaleRate(stack.getMetadata()), player);
        if (!world.canPlace(this.block.getCollisionBox(world, pos, state))) {
            return false;
        }
        if (world.setBlockState(pos, state, 3)) {
            this.block.onBlockPlacedBy(world, pos, state, player, stack);
            --stack.stackSize;
        }
        return true;
    }

    /** Whether the block may be placed against the face of the block at pos. */
    public boolean isValidPosition(World world, BlockPos pos, Direction side, EntityPlayer player, ItemStack stack) {
        return world.getBlockState(pos).getBlock().isReplaceable(world, pos) || this.block.canPlaceBlockAt(world, pos.offset(side));
    }

    /** Loads the block entity data a stack carries into the block entity at the position; answers whether it carried any. */
    public static boolean applyTileEntityData(World world, EntityPlayer player, BlockPos pos, ItemStack stack) {
        TileEntity tileEntity = world.getTileEntity(pos);
        if (tileEntity == null || !stack.hasTag() || !stack.getTag().hasType("tileEntity", 10)) {
            return false;
        }
        tileEntity.readFromTag(stack.getTag().getCompound("tileEntity"));
        tileEntity.markDirty();
        return true;
    }
}
