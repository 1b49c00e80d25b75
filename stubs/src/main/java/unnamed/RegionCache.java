// Stand-in for the graphics add-on's caching view over a chunk cache while one render chunk compiles: blocks and block entities of the region.
package unnamed;

public class RegionCache {
    private final ChunkRegion cache;

    public RegionCache(ChunkRegion cache, BlockPos from, BlockPos to, int padding) {
        this.cache = cache;
    }

    public void beginRender() {
    }

    public void endRender() {
    }

    public BlockState getBlockState(BlockPos pos) {
        return this.cache.getDescriptor(pos);
    }

    public TileEntity getBlockEntity(BlockPos pos) {
        return this.cache.getBinding(pos);
    }
}
