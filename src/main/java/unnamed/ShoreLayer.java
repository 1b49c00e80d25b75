package unnamed;

/** Puts a beach on land cells that touch ocean on a side. */
public class ShoreLayer extends NeighbourLayer {
    public ShoreLayer(long seed, AreaLayer parent) {
        super(seed, parent);
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        boolean coast = isOceanBiome(n) || isOceanBiome(s) || isOceanBiome(w) || isOceanBiome(e);
        return !isOceanBiome(c) && c != Display2.RIVER.id && coast ? Display2.BEACH.id : c;
    }
}
