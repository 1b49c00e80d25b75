/*
 * Copies the parent layer's biome ids cell by cell. A plain-biome cell becomes the rare plains
 * biome when the seeded draw from 0 to 56 comes out 0.
 */
package unnamed;

/** Turns one plain-biome cell in 57 into the plain biome's rare form. */
public class RareBiomeLayer extends AreaLayer {
    public RareBiomeLayer(long seed, AreaLayer parent) {
        super(seed);
        this.inner = parent;
    }

    @Override
    public int[] generateArea(int x, int z, int width, int depth) {
        int[] p = this.inner.generateArea(x, z, width, depth);
        int[] out = IntCache.allocate(width * depth);
        for (int row = 0; row < depth; ++row) {
            for (int col = 0; col < width; ++col) {
                // Seeding from world coordinates makes each cell's draw repeatable for a given
                // seed, whatever area is requested.
                this.mixSeeds(col + x, row + z);
                int c = p[col + row * width];
                out[col + row * width] = c == Display2.SHARED.id && this.nextInt(57) == 0 ? Display2.RARE_PLAINS.id : c;
            }
        }
        return out;
    }
}
