/*
 * Non-opaque block whose faces are skipped, unless the inverted flag is set, wherever the block
 * found at the queried position is this same block; otherwise Block3 decides.
 */
package unnamed;

public class FlagBlock extends Block3
{
	protected boolean inverted;
	protected FlagBlock(Material blockIn, boolean inverted)
	{
		super(blockIn);
		this.inverted = inverted;
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public boolean shouldSideBeRendered(World blockAccess, BlockPos pos, Direction side)
	{
		if(this.inverted)
			return super.shouldSideBeRendered(blockAccess, pos, side);
		
		if(blockAccess.getDescriptor(pos).getBlock() == this)
			return false;
		else
			return super.shouldSideBeRendered(blockAccess, pos, side);
	}
}
