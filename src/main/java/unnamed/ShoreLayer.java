package unnamed;

/** Puts a beach on land cells that touch ocean on a side. */
public class ShoreLayer extends NeighbourLayer {
    public ShoreLayer(long seed, AreaLayer parent) {
        super(seed, parent);
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        boolean coast = isSpecialBiome(n) || isSpecialBiome(s) || isSpecialBiome(w) || isSpecialBiome(e);
        return !isSpecialBiome(c) && c != Display2.RIVER.id && coast ? Display2.BEACH.id : c;
    }
}
