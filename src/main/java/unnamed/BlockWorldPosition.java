/*
 * Wraps a world and a position so that a predicate on block states can be tested lazily.
 * getBlockState and getTileEntity each read the world on first use and keep the result, and
 * blockStatePredicate turns a predicate on states into a predicate on positions.
 */
package unnamed;

import com.google.common.base.Predicate;

public class BlockWorldPosition
{
    private final World world;
    private final BlockPos pos;
    private final boolean cacheEnabled;
    private BlockState cachedBlockState;
    private TileEntity cachedTileEntity;
    private boolean tileEntityCached;

    public BlockWorldPosition(World world, BlockPos pos, boolean cacheEnabled)
    {
        this.world = world;
        this.pos = pos;
        this.cacheEnabled = cacheEnabled;
    }

    public BlockState getBlockState()
    {
        // Once a non-null state is stored it is kept. With cacheEnabled false, an unloaded
        // position returns null and is looked up again on the next call.
        if (this.cachedBlockState == null && (this.cacheEnabled || this.world.isBlockLoaded(this.pos)))
        {
            this.cachedBlockState = this.world.getBlockState(this.pos);
        }

        return this.cachedBlockState;
    }

    public TileEntity getTileEntity()
    {
        if (this.cachedTileEntity == null && !this.tileEntityCached)
        {
            this.cachedTileEntity = this.world.getTileEntity(this.pos);
            // The flag marks the lookup as done, so a null tile entity is not fetched a second
            // time.
            this.tileEntityCached = true;
        }

        return this.cachedTileEntity;
    }

    public BlockPos getPos()
    {
        return this.pos;
    }

    public static Predicate<BlockWorldPosition> blockStatePredicate(Predicate<BlockState> predicatesIn)
    {
        return new Predicate<BlockWorldPosition>()
        {
            @Override
            public boolean apply(BlockWorldPosition position)
            {
                return position != null && predicatesIn.apply(position.getBlockState());
            }
        };
    }
}
