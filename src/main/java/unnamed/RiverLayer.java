package unnamed;

/** Draws a river where a cell's basin parity differs from a side neighbour's; elsewhere -1 (no river). */
public class RiverLayer extends AreaLayer {
    public RiverLayer(long seed, AreaLayer parent) {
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
                int k = basin(c);
                out[col + row * width] = k == basin(n) && k == basin(s) && k == basin(w) && k == basin(e) ? -1 : Display2.RIVER.id;
            }
        }
        return out;
    }

    private static int basin(int value) {
        return value >= 2 ? 2 + (value & 1) : value;
    }
}
