package unnamed;

/**
 * A read-only view of the world between two positions (widened by a padding): it takes the world's loaded
 * chunks over that box once and answers their blocks; outside the box, or where no chunk was loaded, it
 * answers air and no tile entity. Path finding reads the blocks around a mob through it.
 */
public class ChunkRegion implements PropertyAccess {
    protected final int chunkX;
    protected final int chunkZ;
    protected final Chunk[][] chunks;
    protected final World world;

    public ChunkRegion(World world, BlockPos from, BlockPos to, int padding) {
        this.world = world;
        this.chunkX = from.getX() - padding >> 4;
        this.chunkZ = from.getZ() - padding >> 4;
        int endX = to.getX() + padding >> 4;
        int endZ = to.getZ() + padding >> 4;
        this.chunks = new Chunk[endX - this.chunkX + 1][endZ - this.chunkZ + 1];
        for (int cx = this.chunkX; cx <= endX; ++cx) {
            for (int cz = this.chunkZ; cz <= endZ; ++cz) {
                if (world.isBlockLoaded(new BlockPos(cx << 4, 0, cz << 4))) {
                    this.chunks[cx - this.chunkX][cz - this.chunkZ] = world.getChunk(cx, cz);
                }
            }
        }
    }

    /** The chunk holding the position, or null outside the view. */
    private Chunk chunkAt(BlockPos pos) {
        int x = (pos.getX() >> 4) - this.chunkX;
        int z = (pos.getZ() >> 4) - this.chunkZ;
        if (pos.getY() < 0 || pos.getY() >= 256 || x < 0 || z < 0 || x >= this.chunks.length || z >= this.chunks[x].length) {
            return null;
        }
        return this.chunks[x][z];
    }

    @Override
    public TileEntity getBinding(BlockPos pos) {
        Chunk chunk = this.chunkAt(pos);
        return chunk == null ? null : chunk.getTileEntityMap().get(pos);
    }

    /** Sky light in bits 20 and up, block light (the block's own, at least lightValue) in bits 4 and up. */
    @Override
    public int getOrdinal(BlockPos pos, int lightValue) {
        Chunk chunk = this.chunkAt(pos);
        int sky = chunk == null ? 15 : chunk.getLightSubtracted(pos, 0);
        int block = Math.max(this.getDescriptor(pos).getBlock().getLightValue(), lightValue);
        return sky << 20 | block << 4;
    }

    @Override
    public BlockState getDescriptor(BlockPos pos) {
        Chunk chunk = this.chunkAt(pos);
        return chunk == null ? Blocks.AIR.getDefaultState() : chunk.getBlockState(pos);
    }

    @Override
    public boolean isActive(BlockPos pos) {
        return this.getDescriptor(pos).getBlock().getMaterial() == Material.AIR;
    }

    @Override
    public Display2 getDisplay(BlockPos pos) {
        return this.world.getDisplay(pos);
    }

    /** The view holds only the chunks over its box. */
    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public int getRank(BlockPos pos, Direction face) {
        BlockState state = this.getDescriptor(pos);
        return state.getBlock().getWeakPower(state);
    }

    @Override
    public WorldTypes getRoot() {
        return this.world.getRoot();
    }
}
