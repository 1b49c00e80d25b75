package unnamed;

/** Puts a beach on land cells that touch ocean on a side. */
public class ShoreLayer extends AreaLayer {
    public ShoreLayer(long seed, AreaLayer parent) {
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
                boolean coast = isSpecialBiome(n) || isSpecialBiome(s) || isSpecialBiome(w) || isSpecialBiome(e);
                out[col + row * width] = !isSpecialBiome(c) && c != Display2.RIVER.id && coast ? Display2.BEACH.id : c;
            }
        }
        return out;
    }
}
