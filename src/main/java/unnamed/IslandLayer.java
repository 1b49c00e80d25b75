package unnamed;

/** The first layer: scattered land (1) in ocean (0), one cell in ten, with land at the origin. */
public class IslandLayer extends AreaLayer {
    public IslandLayer(long seed) {
        super(seed);

    }

    @Override
    public int[] generateArea(int x, int z, int width, int depth) {
        int[] out = IntCache.allocate(width * depth);
        for (int row = 0; row < depth; ++row) {
            for (int col = 0; col < width; ++col) {
                this.mixSeeds(x + col, z + row);
                out[col + row * width] = this.nextInt(10) == 0 ? 1 : 0;
            }
        }
        if (x <= 0 && z <= 0 && x + width > 0 && z + depth > 0) {
            out[-x + -z * width] = 1;
        }
        return out;
    }
}
