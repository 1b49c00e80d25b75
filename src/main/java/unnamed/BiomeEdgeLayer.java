package unnamed;

/** Where a plateau meets a different biome, its edge cell becomes the plain mesa. */
public class BiomeEdgeLayer extends AreaLayer {
    public BiomeEdgeLayer(long seed, AreaLayer parent) {
        super(seed);
        this.inner = parent;
    }

    @Override
    public int[] generateArea(int x, int z, int width, int depth) {
        int pw = width + 2;
        int[] p = this.inner.generateArea(x - 1, z - 1, pw, depth + 2);
        int[] out = IntCache.allocate(width * depth);
        for (int row = 0; row < depth; ++row) {
            for (int col = 0; col < width; ++col) {
                int c = p[col + 1 + (row + 1) * pw];
                int n = p[col + 1 + row * pw], s = p[col + 1 + (row + 2) * pw];
                int w = p[col + (row + 1) * pw], e = p[col + 2 + (row + 1) * pw];
                int nw = p[col + row * pw], ne = p[col + 2 + row * pw];
                int sw = p[col + (row + 2) * pw], se = p[col + 2 + (row + 2) * pw];
                this.mixSeeds(col + x, row + z);
                boolean plateau = c == Display2.MESA_PLATEAU.id || c == Display2.MESA_PLATEAU_F.id;
                boolean edge = !isSameBiome(c, n) || !isSameBiome(c, s) || !isSameBiome(c, w) || !isSameBiome(c, e);
                out[col + row * width] = plateau && edge ? Display2.MESA.id : c;
            }
        }
        return out;
    }
}
