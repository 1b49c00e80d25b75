package unnamed;

/** Raises the rare lone-land biome in one in a hundred ocean cells with ocean on every diagonal. */
public class MushroomIslandLayer extends NeighbourLayer {
    public MushroomIslandLayer(long seed, AreaLayer parent) {
        super(seed, parent);
    }

    @Override
    protected int pick(int c, int n, int s, int w, int e, int nw, int ne, int sw, int se) {
        return c == 0 && nw == 0 && ne == 0 && sw == 0 && se == 0 && this.nextInt(100) == 0 ? Display2.FALLBACK.id : c;
    }
}
