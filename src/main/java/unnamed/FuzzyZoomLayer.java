/*
 * Copies the parent layer's values unchanged, except that a cell whose centre and four diagonal
 * neighbours are all zero becomes FALLBACK when nextInt(100) returns 0. The parent window is
 * requested with a one-cell border on each side so every output cell has those diagonals, and the
 * output keeps the requested width and depth.
 */
package unnamed;

public class FuzzyZoomLayer
extends AreaLayer {
    public FuzzyZoomLayer(long l, AreaLayer areaLayer) {
        super(l);
        this.inner = areaLayer;
    }

    @Override
    public int[] generateArea(int x, int z, int width, int depth) {
        // With width 4, parentWidth is 6 and output (0,0) reads its centre from parent[7], which
        // is world cell (x, z).
        int parentX = x - 1;
        int parentZ = z - 1;
        int parentWidth = width + 2;
        Entity2[] entity2Array = AreaLayer.getHandles();
        int[] parent = this.inner.generateArea(parentX, parentZ, parentWidth, depth + 2);
        int[] out = IntCache.allocate(width * depth);
        int row = 0;
        while (row < depth) {
            int col = 0;
            while (col < width) {
                int topLeft = parent[col + 0 + (row + 0) * parentWidth];
                int topRight = parent[col + 2 + (row + 0) * parentWidth];
                int bottomLeft = parent[col + 0 + (row + 2) * parentWidth];
                int bottomRight = parent[col + 2 + (row + 2) * parentWidth];
                int center = parent[col + 1 + (row + 1) * parentWidth];
                this.mixSeeds((long)(col + x), (long)(row + z));
                if (entity2Array != null) return out;
                // only a cell whose center and diagonal neighbours are all zero may be replaced
                int check = center;
                if (check == 0) {
                    check = topLeft;
                }
                if (check == 0) {
                    check = topRight;
                }
                if (check == 0) {
                    check = bottomLeft;
                }
                if (check == 0) {
                    check = bottomRight;
                }
                // Because && short-circuits, nextInt is drawn only for all-zero neighbourhoods, so
                // non-zero cells never consume a random value.
                if (check == 0 && this.nextInt(100) == 0) {
                    out[col + row * width] = Display2.FALLBACK.id;
                } else {
                    out[col + row * width] = center;
                }
                ++col;
            }
            ++row;
        }
        return out;
    }
}
