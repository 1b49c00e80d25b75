/*
 * Keeps a fixed 3D array of render chunks around the viewer and maps world positions into it by
 * wrapping chunk coordinates modulo the grid size, with slot index (z * sizeY + y) * sizeX + x.
 * The constructor sizes the grid, creates every chunk and then links each chunk to its neighbors.
 * setCenter moves chunk origins as the view shifts, markRangeDirty flags chunks for rebuilding and
 * getChunk looks a chunk up by block position. When both Logger3 checks are on, chunks in the same
 * 256-block X/Z region share one set of layer buffers, which clearCache releases and updateChunks
 * calls after clearing each chunk's own buffers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChunkGrid
{
    protected final BlockLayerRenderer environment;
    protected final World world;

    /**
     * Always 16 chunk layers, set by setSize; only X and Z grow with render distance.
     */
    protected int sizeY;
    protected int sizeX;
    protected int sizeZ;

    public RenderChunk[] chunks;

    /**
     * Keyed by the X/Z corner of a 256-block region; each array holds one buffer per render layer.
     */
    private Map<GridCoord, CompactingBuffer[]> sectionCache = new HashMap<>();

    public ChunkGrid(World world, int renderDistance, BlockLayerRenderer environment, EntryFactory factory)
    {
        this.environment = environment;
        this.world = world;
        // Must run before createChunks, which sizes the array from sizeX, sizeY and sizeZ.
        this.setSize(renderDistance);
        this.createChunks(factory);
    }

    protected void createChunks(EntryFactory creator)
    {
        int ii = this.sizeX * this.sizeY * this.sizeZ;

        this.chunks = new RenderChunk[ii];
        // Running creation counter handed to the factory; it differs from the slot index because
        // the loops go X-outermost while the index puts Z outermost.
        int k = 0;

        for (int j = 0; j < this.sizeX; ++j)
        {
            for (int l = 0; l < this.sizeY; ++l)
            {
                for (int i1 = 0; i1 < this.sizeZ; ++i1)
                {
                    // Example with render distance 2 (sizeX 5, sizeY 16): x 1, y 2, z 3 gives (3 *
                    // 16 + 2) * 5 + 1 = 251.
                    int j1 = (i1 * this.sizeY + l) * this.sizeX + j;
                    BlockPos blockpos = new BlockPos(j * 16, l * 16, i1 * 16);
                    this.chunks[j1] = creator.create(this.world, this.environment, blockpos, k++);

                    if (Logger3.isFastPath() && Logger3.isCheckEnabled())
                    {
                        this.cacheSections(this.chunks[j1]);
                    }
                }
            }
        }

        // Neighbors are linked only after every slot is filled, since getChunk reads the array;
        // getChunk returns null for a chunk Y outside 0..sizeY-1, so a neighbor can be set to
        // null.
        for (RenderChunk chunk : this.chunks) {
            for (Direction dir : Direction.VALUES)
            {
                RenderChunk neighbor = this.getChunk(chunk.getOriginFor(dir));
                chunk.setNeighbor(dir, neighbor);
            }
        }
    }

    public void updateChunks()
    {
        RenderChunk[] arrayOfChunk;
        int j = (arrayOfChunk = this.chunks).length;

        for (int i = 0; i < j; ++i)
        {
            RenderChunk chunk = arrayOfChunk[i];
            chunk.clearLayerBuffers();
        }

        clearCache();
    }

    protected void setSize(int renderDistance)
    {
        // Render distance 2 gives 5 chunks across, centred on the viewer's chunk.
        this.sizeX = renderDistance * 2 + 1;
        this.sizeY = 16;
        this.sizeZ = renderDistance * 2 + 1;
    }

    public void setCenter(double viewX, double viewZ)
    {
        // Shifts the view point back by half a chunk before wrapping.
        int i = MathUtil.floor(viewX) - 8;
        int j = MathUtil.floor(viewZ) - 8;
        // Grid width in blocks, e.g. 5 * 16 = 80.
        int k = this.sizeX * 16;

        for (int l = 0; l < this.sizeX; ++l)
        {
            int i1 = this.toLocalCoord(i, k, l);

            for (int j1 = 0; j1 < this.sizeZ; ++j1)
            {
                int k1 = this.toLocalCoord(j, k, j1);

                for (int l1 = 0; l1 < this.sizeY; ++l1)
                {
                    int i2 = l1 * 16;
                    RenderChunk renderchunk = this.chunks[(j1 * this.sizeY + l1) * this.sizeX + l];
                    BlockPos blockpos = renderchunk.getOrigin();

                    // Origins are only rewritten when the wrapped position differs, so chunks that
                    // stay in place keep their state.
                    if (blockpos.getX() != i1 || blockpos.getY() != i2 || blockpos.getZ() != k1)
                    {
                        BlockPos blockpos1 = new BlockPos(i1, i2, k1);

                        if (!blockpos1.equals(renderchunk.getOrigin()))
                        {
                            renderchunk.setOrigin(blockpos1);
                        }
                    }
                }
            }
        }
    }

    // Wraps the grid slot at the given index around the view position
    private int toLocalCoord(int viewPos, int sizeInBlocks, int index)
    {
        // Example: view 100, width 80, index 0 gives j = 0 - 100 + 40 = -60, then -139, -139 / 80
        // = -1, result 0 + 80 = 80; index 4 gives j = 4, 4 / 80 = 0, result 64.
        int i = index * 16;
        int j = i - viewPos + sizeInBlocks / 2;

        // Integer division truncates toward zero, so negative values are shifted first to make the
        // division round down.
        if (j < 0)
        {
            j -= sizeInBlocks - 1;
        }

        j = i - j / sizeInBlocks * sizeInBlocks;
        return j;
    }

    public void markRangeDirty(int fromX, int fromY, int fromZ, int toX, int toY, int toZ)
    {
        // floorDiv gives inclusive chunk bounds that also round down for negative coordinates,
        // e.g. -1 becomes chunk -1.
        int i = MathUtil.floorDiv(fromX, 16);
        int j = MathUtil.floorDiv(fromY, 16);
        int k = MathUtil.floorDiv(fromZ, 16);
        int l = MathUtil.floorDiv(toX, 16);
        int i1 = MathUtil.floorDiv(toY, 16);
        int j1 = MathUtil.floorDiv(toZ, 16);

        for (int k1 = i; k1 <= l; ++k1)
        {
            // Java's % keeps the sign, so -1 % 5 = -1 is corrected to slot 4.
            int l1 = k1 % this.sizeX;

            if (l1 < 0)
            {
                l1 += this.sizeX;
            }

            for (int i2 = j; i2 <= i1; ++i2)
            {
                // Y is wrapped like X and Z here, whereas getChunk rejects Y outside the grid.
                int j2 = i2 % this.sizeY;

                if (j2 < 0)
                {
                    j2 += this.sizeY;
                }

                for (int k2 = k; k2 <= j1; ++k2)
                {
                    int l2 = k2 % this.sizeZ;

                    if (l2 < 0)
                    {
                        l2 += this.sizeZ;
                    }

                    int i3 = (l2 * this.sizeY + j2) * this.sizeX + l1;
                    RenderChunk renderchunk = this.chunks[i3];
                    renderchunk.setRebuildNeeded(true);
                }
            }
        }
    }

    public RenderChunk getChunk(BlockPos pos)
    {
        // Shifting right by 4 divides by 16 rounding down, also for negatives: x -20 gives chunk
        // -2, which wraps to slot 3 when sizeX is 5.
        int i = pos.getX() >> 4;
        int j = pos.getY() >> 4;
        int k = pos.getZ() >> 4;

        if (j >= 0 && j < this.sizeY)
        {
            i = i % this.sizeX;

            if (i < 0)
            {
                i += this.sizeX;
            }

            k = k % this.sizeZ;

            if (k < 0)
            {
                k += this.sizeZ;
            }

            int l = (k * this.sizeY + j) * this.sizeX + i;
            return this.chunks[l];
        }
        else
        {
            return null;
        }
    }

    // Shares one set of layer buffers between all chunks of the same 256x256 column region
    private void cacheSections(RenderChunk chunk)
    {
        BlockPos blockpos = chunk.getOrigin();
        // Rounds down to a multiple of 256, e.g. 300 becomes 256 and -10 becomes -256.
        int i = blockpos.getX() >> 8 << 8;
        int j = blockpos.getZ() >> 8 << 8;
        GridCoord voidpos = new GridCoord(i, j);
        BlockRenderLayer[] arblockrenderlayer = RenderChunk.renderLayers;

        CompactingBuffer[] cache = sectionCache.get(voidpos);

        // The first chunk of a region creates the buffers; later chunks in that region reuse them.
        if (cache == null)
        {
            cache = new CompactingBuffer[arblockrenderlayer.length];

            for (int k = 0; k < arblockrenderlayer.length; ++k)
            {
                cache[k] = new CompactingBuffer(arblockrenderlayer[k]);
            }

            sectionCache.put(voidpos, cache);
        }

        for (int k = 0; k < arblockrenderlayer.length; ++k)
        {
            CompactingBuffer buffer = cache[k];

            // clearCache sets released entries to null.
            if (buffer != null)
            {
                // Index k matches the order of RenderChunk.renderLayers, so each chunk layer is
                // paired with the shared buffer of the same layer.
                LayerBuffer buffer1 = chunk.getLayerBuffer(k);
                buffer1.setShader(buffer);
            }
        }
    }

    public void clearCache()
    {
        Iterator<GridCoord> mi = sectionCache.keySet().iterator();

        while (mi.hasNext())
        {
            GridCoord voidpos = mi.next();
            CompactingBuffer[] buffers = sectionCache.get(voidpos);

            for (int i = 0; i < buffers.length; ++i)
            {
                CompactingBuffer buffer = buffers[i];

                if (buffer == null)
                {
                    continue;
                }

                // Each buffer is released and its slot nulled before the map is emptied, so the
                // next cacheSections call builds new buffers.
                buffer.release();
                buffers[i] = null;
            }
        }

        sectionCache.clear();
    }
}
