// Stand-in for the game engine's item that places a block.
package unnamed;

public class ItemBlock extends Item {
    protected final Block3 block;

    public ItemBlock(Block3 block) {
        this.block = block;
    }

    /** Loads the block entity data a stack carries into the block entity at the position; answers whether it carried any. */
    public static boolean applyTileEntityData(World world, EntityPlayer player, BlockPos pos, ItemStack stack) {
        TileEntity tileEntity = world.getTileEntity(pos);
        if (tileEntity == null || !stack.hasTag() || !stack.getTag().hasType("BlockEntityTag", 10)) {
            return false;
        }
        tileEntity.readFromTag(stack.getTag().getCompound("BlockEntityTag"));
        tileEntity.markDirty();
        return true;
    }
}
