/*
 * Maps the parent grid to basin numbers: a cell with a positive parent value gets a random number,
 * and any other cell gets 0.
 */
package unnamed;

/** Gives each land cell a random river-basin number of at least 2; ocean stays 0. */
public class RiverInitLayer extends AreaLayer {
    public RiverInitLayer(long seed, AreaLayer parent) {
        super(seed);
        this.inner = parent;
    }

    @Override
    public int[] generateArea(int x, int z, int width, int depth) {
        int[] p = this.inner.generateArea(x, z, width, depth);
        int[] out = IntCache.allocate(width * depth);
        for (int row = 0; row < depth; ++row) {
            for (int col = 0; col < width; ++col) {
                this.mixSeeds(col + x, row + z);
                // The draw follows mixSeeds on the cell's world coordinates (col + x, row + z);
                // adding 2 keeps land clear of ocean's 0.
                out[col + row * width] = p[col + row * width] > 0 ? this.nextInt(299999) + 2 : 0;
            }
        }
        return out;
    }
}
