package unnamed;

/**
 * A layer whose every cell is picked from its parent cell and that cell's eight neighbours: the parent is read with
 * a one-cell border, and the random source is seeded from the cell's world position before each pick.
 */
public abstract class NeighbourLayer extends AreaLayer {
    protected NeighbourLayer(long seed, AreaLayer parent) {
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
                out[col + row * width] = this.pick(c, n, s, w, e, nw, ne, sw, se);
            }
        }
        return out;
    }

    /** The cell's new value from its own (c) and its neighbours' values, north, south, west, east and the diagonals. */
    protected abstract int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se);
}
