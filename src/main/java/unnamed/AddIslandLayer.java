package unnamed;

/** Grows and erodes coasts: ocean beside diagonal land may take that land, land beside diagonal ocean may sink. */
public class AddIslandLayer extends NeighbourLayer {
    public AddIslandLayer(long seed, AreaLayer parent) {
        super(seed, parent);
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        int land = (nw != 0 ? 1 : 0) + (ne != 0 ? 1 : 0) + (sw != 0 ? 1 : 0) + (se != 0 ? 1 : 0);
        int v = c;
        if (c == 0 && land > 0) {
            int pick = this.pickRandom(nw, ne, sw, se);
            if (pick != 0 && this.nextInt(3) == 0) v = pick;
        } else if (c != 0 && land < 4 && this.nextInt(5) == 0) {
            v = 0;
        }
        return v;
    }
}
