/*
 * Doubles the resolution of a parent area layer: each request pulls a parent area about half its
 * size, expands every parent cell into a 2x2 block filled by random picks between neighbouring
 * cells, then copies out the requested window. createChain stacks several such layers.
 */
package unnamed;

public class InterpolatingLayer extends AreaLayer {
	public InterpolatingLayer(long seed, AreaLayer src) {
		super(seed);
		super.inner = src;
	}
	@Override
	public int[] generateArea(int x, int y, int w, int h) {
		// Arithmetic shift halves with flooring, so negative coordinates stay aligned: x = -3
		// gives -2.
		int intersectionX = x >> 1;
		int intersectionY = y >> 1;
		// The extra 2 cells cover the odd offset; e.g. w = 5 gives backingW 4 and newWidth 6,
		// enough for 5 columns starting at offset x & 1.
		int backingW = (w >> 1) + 2;
		Entity2[] flags = getHandles();
		int backingH = (h >> 1) + 2;
		int[] backing = super.inner.generateArea(intersectionX, intersectionY, backingW,
				backingH);
		Entity2[] guard = flags;
		int newWidth = (backingW - 1) << 1;
		int[] interpolated = IntCache.allocate(newWidth * ((backingH - 1) << 1));
		int resultSize = w * h;
		for (int line = 0; line < backingH - 1; line++) {
			// Each parent row fills two output rows: index points into the upper one and index +
			// newWidth into the lower.
			int index = (line << 1) * newWidth;
			int column = 0;
			int br = backing[column + 0 + (line + 0) * backingW];
			int bm = backing[column + 0 + (line + 1) * backingW];
			if (guard != null) {
				resultSize = bm;
				break;
			}
			for (; column < backingW - 1; column++) {
				// Seeding from the doubled world position makes the random picks repeat for the
				// same coordinates.
				mixSeeds((column + intersectionX) << 1, (line + intersectionY) << 1);
				int tr = backing[column + 1 + (line + 0) * backingW];
				int tm = backing[column + 1 + (line + 1) * backingW];
				// Top-left copies the cell, the lower cell picks between vertical neighbours, the
				// right cell between horizontal ones, and the diagonal uses all four.
				interpolated[index] = br;
				interpolated[index++ + newWidth] = chooseValue(br, bm);
				interpolated[index] = chooseValue(br, tr);
				interpolated[index++ + newWidth] = chooseMajority(br, tr, bm, tm);
				br = tr;
				bm = tm;
			}
		}
		int[] result = IntCache.allocate(resultSize);
		for (int row = 0; row < h; row++) {
			if (guard != null)
				return interpolated;
			System.arraycopy(interpolated,
					(row + (y & 0x1)) * newWidth + (x & 0x1), result, row * w, w);
		}
		return result;
	}
	public static AreaLayer createChain(long seed, AreaLayer src, int count) {
		Entity2[] flags = getHandles();
		AreaLayer a = src;
		Entity2[] guard = flags;
		int i = 0;
		for (;;) {
			if (i >= count)
				break;
			// seed + i gives each stacked layer a distinct seed.
			a = new InterpolatingLayer(seed + i, a);
			if (guard != null)
				break;
			i++;
			if (guard != null)
				break;
		}
		return a;
	}
	protected int chooseValue(int first, int second) {
		Entity2[] flags = getHandles();
		// nextInt(2) selects first or second with equal chance.
		int choice = nextInt(2);
		Entity2[] guard = flags;
		try {
			if (guard == null) {
				choice = (choice == 0 ? first : second);
			}
			return choice;
		} catch (GuardException e) {
			throw wrappedX(e);
		}
	}
	private static GuardException wrappedX(GuardException e) {
		return e;
	}
}
