/*
 * Builds a grid four times finer than the parent layer: each output cell jitters the corners of
 * four neighbouring parent cells and copies the value of the nearest one.
 */
package unnamed;

/** Zooms 4x: each cell takes the parent cell whose randomly jittered centre lies nearest. */
public class VoronoiZoomLayer extends AreaLayer {
    public VoronoiZoomLayer(long seed, AreaLayer parent) {
        super(seed);
        this.inner = parent;
    }

    @Override
    public int[] generateArea(int x, int z, int width, int depth) {
        int px = x >> 2, pz = z >> 2;
        // Each cell reads its own parent cell and the next one in x and z, so the margin of 3 is
        // needed; x = 5 with width = 8 gives px = 1 and pw = 5, and the reads reach parent column
        // 4.
        int pw = (width >> 2) + 3, pd = (depth >> 2) + 3;
        int[] p = this.inner.generateArea(px, pz, pw, pd);
        int[] out = IntCache.allocate(width * depth);
        for (int row = 0; row < depth; ++row) {
            for (int col = 0; col < width; ++col) {
                int wx = x + col, wz = z + row;
                int best = 0;
                double bestDist = Double.MAX_VALUE;
                for (int dz = 0; dz < 2; ++dz) {
                    for (int dx = 0; dx < 2; ++dx) {
                        int cx = (wx >> 2) + dx, cz = (wz >> 2) + dz;
                        this.mixSeeds(cx << 2, cz << 2);
                        // The jitter lies in [0, 3.6) blocks past the cell's corner and is drawn
                        // after mixSeeds with that corner.
                        double jx = (cx << 2) + this.nextInt(1024) / 1024.0 * 3.6;
                        double jz = (cz << 2) + this.nextInt(1024) / 1024.0 * 3.6;
                        double dist = (wx - jx) * (wx - jx) + (wz - jz) * (wz - jz);
                        if (dist < bestDist) {
                            bestDist = dist;
                            // Strict < keeps the first of equal distances; p is row-major with row
                            // width pw.
                            best = p[cx - px + (cz - pz) * pw];
                        }
                    }
                }
                out[col + row * width] = best;
            }
        }
        return out;
    }
}
