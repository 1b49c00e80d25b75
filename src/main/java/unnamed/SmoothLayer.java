package unnamed;

/** Smooths jagged edges: a cell takes the value its opposite side neighbours agree on. */
public class SmoothLayer extends NeighbourLayer {
    public SmoothLayer(long seed, AreaLayer parent) {
        super(seed, parent);
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        int v = c;
        if (w == e && n == s) {
            v = this.nextInt(2) == 0 ? w : n;
        } else if (w == e) {
            v = w;
        } else if (n == s) {
            v = n;
        }
        return v;
    }
}
