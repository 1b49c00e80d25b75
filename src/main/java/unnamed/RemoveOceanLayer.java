package unnamed;

/** Fills half of the ocean cells whose four sides are ocean with land, breaking up wide seas. */
public class RemoveOceanLayer extends NeighbourLayer {
    public RemoveOceanLayer(long seed, AreaLayer parent) {
        super(seed, parent);
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        return c == 0 && n == 0 && s == 0 && w == 0 && e == 0 && this.nextInt(2) == 0 ? 1 : c;
    }
}
