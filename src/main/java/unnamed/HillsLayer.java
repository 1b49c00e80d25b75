/*
 * Turns a parent-layer biome id into the hills biome where the cell matches its four direct
 * neighbours, is neither 0 nor an ocean, and is picked by the noise layer or a one-in-three roll.
 * The parent is read one cell larger on every side so that each output cell has its neighbours at
 * hand.
 */
package unnamed;

/** Raises hills inside a biome: a land cell with the same biome on all sides, picked by the noise layer or a third of the time. */
public class HillsLayer extends AreaLayer {
    public HillsLayer(long seed, AreaLayer parent, AreaLayer noise) {
        super(seed);
        this.inner = parent;
        this.noise = noise;
    }

    @Override
    public int[] generateArea(int x, int z, int width, int depth) {
        // The parent area is padded by one cell per side: for width 4, pw is 6 and output cell
        // (col, row) sits at parent index col + 1 + (row + 1) * 6.
        int pw = width + 2;
        int[] p = this.inner.generateArea(x - 1, z - 1, pw, depth + 2);
        int[] q = this.noise.generateArea(x, z, width, depth);
        int[] out = IntCache.allocate(width * depth);
        for (int row = 0; row < depth; ++row) {
            for (int col = 0; col < width; ++col) {
                // Reseeds from the cell's world position before any roll is drawn for it.
                this.mixSeeds(col + x, row + z);
                int c = p[col + 1 + (row + 1) * pw];
                boolean inside = c == p[col + 1 + row * pw] && c == p[col + 1 + (row + 2) * pw]
                        && c == p[col + (row + 1) * pw] && c == p[col + 2 + (row + 1) * pw];
                int k = q[col + row * width];
                // Noise values 2, 31, 60 and so on pick the cell outright; because of the
                // short-circuit, nextInt(3) is drawn only when the noise does not pick.
                boolean pick = k >= 2 && (k - 2) % 29 == 0 || this.nextInt(3) == 0;
                out[col + row * width] = inside && pick && c != 0 && !isOceanBiome(c) ? Display2.HILLS.id : c;
            }
        }
        return out;
    }

    private final AreaLayer noise;

    @Override
    public void setSeed(long worldSeed) {
        // The noise layer gets the world seed as well as this layer.
        this.noise.setSeed(worldSeed);
        super.setSeed(worldSeed);
    }
}
