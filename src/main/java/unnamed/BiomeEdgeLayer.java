package unnamed;

/** Where a plateau meets a different biome, its edge cell becomes the plain mesa. */
public class BiomeEdgeLayer extends NeighbourLayer {
    public BiomeEdgeLayer(long seed, AreaLayer parent) {
        super(seed, parent);
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        boolean plateau = c == Display2.MESA_PLATEAU.id || c == Display2.MESA_PLATEAU_F.id;
        boolean edge = !isSameBiome(c, n) || !isSameBiome(c, s) || !isSameBiome(c, w) || !isSameBiome(c, e);
        return plateau && edge ? Display2.MESA.id : c;
    }
}
