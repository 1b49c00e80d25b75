/*
 * Base for blocks that carry a tile entity and can test their horizontal neighbours. The
 * constructors mark the block as having a tile entity, breakBlock removes that tile entity after
 * the parent's break logic, and block events are passed on to it. isSideConnected and
 * hasConnectedSide let subclasses ask whether an adjacent block is made of clay.
 */
package unnamed;

public abstract class AbstractConnectingBlock extends Block3 implements Pet
{
    protected AbstractConnectingBlock(final Material block)
    {
        // Passes block.getMaterial() as the map colour.
        this(block, block.getMaterial());
    }

    protected AbstractConnectingBlock(final Material block, final MapColor color)
    {
        super(block, color);
        this.hasTileEntity = true;
    }

    protected boolean isSideConnected(final World world, final BlockPos pos, final Direction side)
    {
        return world.getBlockState(pos.offset(side)).getBlock().getMaterial() == Material.CLAY;
    }

    protected boolean hasConnectedSide(final World world, final BlockPos pos)
    {
        // Only the four horizontal sides are checked, so a clay block above or below does not
        // count.
        return this.isSideConnected(world, pos, Direction.NORTH) ||
               this.isSideConnected(world, pos, Direction.SOUTH) ||
               this.isSideConnected(world, pos, Direction.WEST) ||
               this.isSideConnected(world, pos, Direction.EAST);
    }

    @Override
    public int getRenderBlockPass()
    {
        return -1;
    }

    @Override
    public void breakBlock(World worldIn, BlockPos pos, BlockState state)
    {
        super.breakBlock(worldIn, pos, state);
        worldIn.removeTileEntity(pos);
    }

    @Override
    public boolean onBlockEventReceived(final World worldIn, final BlockPos pos, final BlockState state, final int eventID, final int eventParam)
    {
        super.onBlockEventReceived(worldIn, pos, state, eventID, eventParam);
        final TileEntity tileentity = worldIn.getTileEntity(pos);
        // With no tile entity at pos, the event is reported as unhandled (false).
        return tileentity != null && tileentity.receiveEvent(eventID, eventParam);
    }
}
