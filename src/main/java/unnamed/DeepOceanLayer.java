package unnamed;

/** Turns ocean cells with ocean on all four sides into deep ocean. */
public class DeepOceanLayer extends NeighbourLayer {
    public DeepOceanLayer(long seed, AreaLayer parent) {
        super(seed, parent);
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        return c == 0 && n == 0 && s == 0 && w == 0 && e == 0 ? Display2.DEEP_OCEAN.id : c;
    }
}
