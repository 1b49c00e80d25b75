package unnamed;

/** Draws a river where a cell's basin parity differs from a side neighbour's; elsewhere -1 (no river). */
public class RiverLayer extends NeighbourLayer {
    public RiverLayer(long seed, AreaLayer parent) {
        super(seed, parent);
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        int k = basin(c);
        return k == basin(n) && k == basin(s) && k == basin(w) && k == basin(e) ? -1 : Display2.RIVER.id;
    }

    private static int basin(int value) {
        return value >= 2 ? 2 + (value & 1) : value;
    }
}
