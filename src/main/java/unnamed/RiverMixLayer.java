/*
 * Combines a biome grid and a river grid of the same area cell by cell. A cell becomes river only
 * where the river grid marks river and the biome is not ocean; every other cell keeps its biome.
 */
package unnamed;

/** Lays the river layer over the biomes: a river cell on land becomes river; oceans stay. */
public class RiverMixLayer extends AreaLayer {
    public RiverMixLayer(long seed, AreaLayer biomes, AreaLayer rivers) {
        super(seed);
        this.inner = biomes;
        this.rivers = rivers;
    }

    @Override
    public int[] generateArea(int x, int z, int width, int depth) {
        int[] b = this.inner.generateArea(x, z, width, depth);
        int[] r = this.rivers.generateArea(x, z, width, depth);
        int[] out = IntCache.allocate(width * depth);
        for (int i = 0; i < width * depth; ++i) {
            out[i] = !isOceanBiome(b[i]) && r[i] == Display2.RIVER.id ? Display2.RIVER.id : b[i];
        }
        return out;
    }

    private final AreaLayer rivers;

    @Override
    public void setSeed(long worldSeed) {
        // The world seed is passed to the river layer as well as to this one.
        this.rivers.setSeed(worldSeed);
        super.setSeed(worldSeed);
    }
}
