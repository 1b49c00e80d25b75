/*
 * Maps each parent cell to a category: zero cells stay zero, others get a random 4, 3 or 1. The
 * parent is read with a one-cell border, and each cell's draw is seeded from its world position.
 */
package unnamed;

public class OffsetMapLayer extends AreaLayer {
	public OffsetMapLayer(long seed, AreaLayer src) {
		super(seed);
		super.inner = src;
	}
	@Override
	public int[] generateArea(int x, int y, int w, int h) {
		Entity2[] flags = getHandles();
		// Shifting by -1 and growing by 2 puts the matching parent cell at 1 + column, 1 + row.
		int parentX = x - 1;
		Entity2[] guard = flags;
		int parentY = y - 1;
		int parentW = w + 2;
		int[] parent = super.inner.generateArea(parentX, parentY, parentW, h + 2);
		int[] result = IntCache.allocate(w * h);
		int row = 0;
		rows:
		for (;;) {
			int value = row;
			while (value < h) {
				int column = 0;
				for (;;) {
					if (column >= w) {
						row++;
						if (guard != null)
							return result;
						// Restarting the outer loop reloads value with the new row index, so the
						// while test checks it against h.
						continue rows;
					}
					value = parent[1 + column
							+ (1 + row) * parentW];
					mixSeeds(column + x, row + y);
					if (guard != null)
						break;
					if (value == 0)
						result[column + row * w] = 0;
					else {
						// non-zero cells get 4, 3 or 1 from a roll of six
						value = nextInt(6);
						int type;
						// Rolls map as 0 to 4 (1 in 6), 1 to 3 (1 in 6), 2 to 5 to 1 (4 in 6).
						if (value == 0)
							type = 4;
						else if (value > 1)
							type = 1;
						else
							type = 3;
						result[column + row * w] = type;
					}
					column++;
				}
			}
			return result;
		}
	}
}
