/*
 * Caches 16x16 columns of Display2 values and brightness floats by chunk coordinates, filling each
 * column from the Utils world the first time it is asked for. getChunk finds or creates a Chunk,
 * records it in both the map and the list, and stamps its lastAccess with Server.getCurrentTime();
 * getBlock and getBlocks both go through it. tick walks the list and drops chunks left idle too
 * long from both collections, so the map and the list stay in step.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ChunkCache2
{

    private final Utils world;

    private long lastUpdate;

    private LongHashMap<Chunk> chunkMap = new LongHashMap<Chunk>();

    private List<Chunk> chunks = Lists.newArrayList();

    public ChunkCache2(Utils world)
    {

        this.world = world;

    }

    public Chunk getChunk(int blockX, int blockZ)
    {
        int[] ints = Utils.getFlags();
        // An arithmetic shift rounds toward negative infinity, so block -1 falls in chunk -1, not
        // chunk 0.
        int chunkX = blockX >> 4;

        int chunkZ = blockZ >> 4;

        int[] ints1 = ints;

        // pack both chunk coordinates into one long key
        long key = chunkX & 0xFFFFFFFFL | (chunkZ & 0xFFFFFFFFL) << 32;

        Chunk chunk = this.chunkMap.get(key);

        if (ints1 != null)
        {
            return chunk;
        }

        // A new chunk goes into the map for lookup and into the list so that tick can find it
        // later and evict it.
        if (chunk == null)
        {
            chunk = new Chunk(chunkX, chunkZ);

            this.chunkMap.put(key, chunk);

            this.chunks.add(chunk);
        }

        // Refreshing lastAccess on every lookup is what keeps a chunk that is in use from being
        // evicted by tick.
        chunk.lastAccess = Server.getCurrentTime();

        return chunk;
    }

    public Display2 getBlock(int blockX, int blockZ, Display2 def)
    {
        int[] ints = Utils.getFlags();
        Chunk chunk = this.getChunk(blockX, blockZ);

        Display2 b = chunk.getBlock(blockX, blockZ);

        int[] ints1 = ints;

        if (ints1 == null)
        {

            // An empty slot gives the caller's default instead of null.
            return b == null ? def : b;

        }

        return b;

    }

    public void tick()
    {
        int[] ints = Utils.getFlags();
        long time = Server.getCurrentTime();

        long i = time - this.lastUpdate;

        int[] ints1 = ints;

        int index;

        if (ints1 != null)
        {
            index = Long.compare(i, 7500L);
        }
        else if (i > 7500L || i < 0L)
        {
            // The sweep also runs when the time difference is negative, so a clock that goes
            // backwards does not stop eviction.
            this.lastUpdate = time;

            index = 0;
        }
        else
        {
            return;
        }

        while (index < this.chunks.size())
        {
            Chunk chunk = this.chunks.get(index);

            long l = time - chunk.lastAccess;
            int chunkX;

            if (ints1 != null)
            {

                chunkX = Long.compare(l, 30000L);

            }
            else if (l > 30000L || l < 0L)
            {

                // index-- together with the ++index below makes the loop look again at this slot,
                // which now holds the element that shifted down.
                this.chunks.remove(index--);

                chunkX = chunk.chunkX;

            }
            else
            {

                ++index;

                continue;

            }

            // This key is packed the same way as in getChunk, so it removes the matching map
            // entry.
            long key = chunkX & 0xFFFFFFFFL | (chunk.chunkZ & 0xFFFFFFFFL) << 32;

            this.chunkMap.remove(key);

            ++index;

            if (ints1 != null)
            {
                break;
            }

        }

    }

    public Display2[] getBlocks(int blockX, int blockZ)
    {

        Chunk chunk = this.getChunk(blockX, blockZ);

        return chunk.blocks;

    }

    public class Chunk
    {

        public float[] brightness;

        public Display2[] blocks;

        public int chunkX;

        public int chunkZ;

        public long lastAccess;

        public Chunk(int chunkX, int chunkZ)
        {

            // Each array holds 256 entries, one for each block in the 16x16 column.
            this.brightness = new float[256];

            this.blocks = new Display2[256];

            this.chunkX = chunkX;

            this.chunkZ = chunkZ;

            ChunkCache2.this.world.fillFloats(this.brightness, chunkX << 4, chunkZ << 4, 16, 16);

            ChunkCache2.this.world.fillBlocksSafe(this.blocks, chunkX << 4, chunkZ << 4, 16, 16, false);

        }

        public Display2 getBlock(int blockX, int blockZ)
        {

            // The low four bits of x and z give the index x + 16z; for example block (-1, 17)
            // gives 15 + 16 = 31.
            return this.blocks[(blockX & 15) | (blockZ & 15) << 4];

        }

    }

}
