package unnamed;

/** Grows and erodes coasts: ocean beside diagonal land may take that land, land beside diagonal ocean may sink. */
public class AddIslandLayer extends AreaLayer {
    public AddIslandLayer(long seed, AreaLayer parent) {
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
                int land = (nw != 0 ? 1 : 0) + (ne != 0 ? 1 : 0) + (sw != 0 ? 1 : 0) + (se != 0 ? 1 : 0);
                int v = c;
                if (c == 0 && land > 0) {
                    int pick = this.pickRandom(nw, ne, sw, se);
                    if (pick != 0 && this.nextInt(3) == 0) v = pick;
                } else if (c != 0 && land < 4 && this.nextInt(5) == 0) {
                    v = 0;
                }
                out[col + row * width] = v;
            }
        }
        return out;
    }
}
