package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The biome provider of generated worlds: the biome layer chain answers the biomes, at a quarter of the block scale
 * for the terrain grid and at the block scale for the columns; the biomes of whole chunks are cached.
 */
public class LayerBiomeProvider extends Utils {
    private final AreaLayer genBiomes;
    private final AreaLayer biomeIndexLayer;
    private final ChunkCache2 biomeCache = new ChunkCache2(this);

    public LayerBiomeProvider(long seed, WorldTypes type, String options) {
        // the layers take their plain steps only while the scrambled guard counter, which other code bumps, reads 0
        int counter = Entity2.getCounter();
        Entity2.setCounter(0);
        AreaLayer[] layers = AreaLayer.createLayers(seed, type, options == null ? "" : options);
        Entity2.setCounter(counter);
        this.genBiomes = layers[0];
        this.biomeIndexLayer = layers[1];
    }

    private static Display2[] toBiomes(Display2[] out, int[] ids, int size) {
        if (out == null || out.length < size) {
            out = new Display2[size];
        }
        for (int i = 0; i < size; ++i) {
            Display2 biome = Display2.byId(ids[i]);
            out[i] = biome == null ? Display2.DEFAULT : biome;
        }
        return out;
    }

    @Override
    public Display2 getFillBlock(BlockPos pos) {
        return this.biomeCache.getBlock(pos.getX(), pos.getZ(), Display2.DEFAULT);
    }

    @Override
    public Display2[] fillBlocks(Display2[] blocks, int x, int z, int width, int depth) {
        return toBiomes(blocks, this.genBiomes.generateArea(x, z, width, depth), width * depth);
    }

    @Override
    public float[] fillFloats(float[] floats, int x, int z, int width, int depth) {
        if (floats == null || floats.length < width * depth) {
            floats = new float[width * depth];
        }
        Display2[] biomes = this.fillBlocksSafe(null, x, z, width, depth, false);
        for (int i = 0; i < width * depth; ++i) {
            floats[i] = Math.min(biomes[i].getRainfall(), 1.0F);
        }
        return floats;
    }

    @Override
    public Display2[] getBiomes(Display2[] blocks, int x, int z, int width, int depth) {
        return this.fillBlocksSafe(blocks, x, z, width, depth, true);
    }

    @Override
    public Display2[] fillBlocksSafe(Display2[] blocks, int x, int z, int width, int depth, boolean nullState) {
        if (nullState && width == 16 && depth == 16 && (x & 15) == 0 && (z & 15) == 0) {
            this.biomeCache.tick(); // drops the chunks not asked for a while
            if (blocks == null || blocks.length < 256) {
                blocks = new Display2[256];
            }
            System.arraycopy(this.biomeCache.getBlocks(x, z), 0, blocks, 0, 256);
            return blocks;
        }
        return toBiomes(blocks, this.biomeIndexLayer.generateArea(x, z, width, depth), width * depth);
    }

    @Override
    public BlockPos findSpawnPosition(int x, int z, int radius, List<Display2> allowed, Random random) {
        int minX = x - radius >> 2, minZ = z - radius >> 2;
        int width = (x + radius >> 2) - minX + 1, depth = (z + radius >> 2) - minZ + 1;
        Display2[] biomes = this.fillBlocks(null, minX, minZ, width, depth);
        BlockPos found = null;
        int seen = 0;
        for (int i = 0; i < width * depth; ++i) {
            // each allowed cell replaces the pick with a chance of one in the cells seen so far
            if (allowed.contains(biomes[i])) {
                if (found == null || random.nextInt(seen + 1) == 0) {
                    found = new BlockPos(minX + i % width << 2, 0, minZ + i / width << 2);
                }
                ++seen;
            }
        }
        return found;
    }

    @Override
    public boolean containsFillBlock(int x, int z, int radius, List<Display2> allowed) {
        int minX = x - radius >> 2, minZ = z - radius >> 2;
        int width = (x + radius >> 2) - minX + 1, depth = (z + radius >> 2) - minZ + 1;
        Display2[] biomes = this.fillBlocks(null, minX, minZ, width, depth);
        for (int i = 0; i < width * depth; ++i) {
            if (!allowed.contains(biomes[i])) {
                return false;
            }
        }
        return true;
    }
}
