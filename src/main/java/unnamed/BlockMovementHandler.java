/*
 * Places a sign when the item is used on a block face: a standing sign on a top face, a wall sign
 * facing out from a side face, and nothing on a bottom face. onUse checks that the clicked block
 * is solid, that the player may edit the neighboring cell and that a standing sign fits there. On
 * the server it then sets the block, uses up one item, and opens the edit screen unless stack data
 * already filled the tile entity.
 */
package unnamed;

public class BlockMovementHandler extends Item
{
    public BlockMovementHandler()
    {
        this.maxStackSize = 16;
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    /**
     * Callback for using the item on a block. Returns true if something happened and false if it didn't.
     */
    @Override
    public boolean onUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ)
    {
        // A bottom face is refused at once, before any world lookup.
        if (side == Direction.DOWN)
        {
            return false;
        }
        else
        {
            boolean flag = world.getBlockState(pos).getBlock().getMaterial().isSolid();

            if (!flag)
            {
                return false;
            }

            // From here on, pos is the cell beside the clicked face, and every later check and
            // placement uses it.
            pos = pos.offset(side);
            flag = player.canEdit(pos, side, stack);

            if (!flag)
            {
                return false;
            }

            // The standing sign's placement check is used for wall signs too.
            flag = Blocks.STANDING_SIGN.canPlaceBlockAt(world, pos);

            if (!flag)
            {
                return false;
            }

            // The client reports success without touching the world or the stack, so the block is
            // placed only on the server.
            if (world.isRemote)
            {
                return true;
            }

            if (side == Direction.UP)
            {
                // The facing yaw is mapped to one of 16 steps, e.g. yaw 0 gives 180*16/360 = 8,
                // plus 0.5, floored to 8; yaw 90 gives 12.5, floored to 12; & 15 wraps 16 back to
                // 0.
                int rotation = MathUtil.floor((double)((player.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5D) & 15;
                world.setBlockState(pos, Blocks.STANDING_SIGN.getDefaultState().withProperty(SugarCaneBlock.HEIGHT, Integer.valueOf(rotation)), 3);
            }
            else
            {
                world.setBlockState(pos, Blocks.WALL_SIGN.getDefaultState().withProperty(HorizontalFacingBlock.FACING, side), 3);
            }

            // An item is used up only after a block has actually been set.
            --stack.stackSize;
            TileEntity tileentity = world.getTileEntity(pos);

            // open the editor unless the stack already supplied the tile entity's data
            if (tileentity instanceof CommandBlockTarget && !ItemBlock.applyTileEntityData(world, player, pos, stack))
            {
                player.openEditScreen((CommandBlockTarget)tileentity);
            }

            return true;
        }
    }
}
