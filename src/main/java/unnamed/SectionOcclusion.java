/*
 * Works out which faces of a 16×16×16 block section can reach each other through open cells.
 * Callers mark opaque cells with markOpaque, then computeFaces flood-fills from each unvisited
 * shell cell and joins the faces each open region touches into a ConnectionGraph. One BitSet,
 * indexed by packIndex, holds both the opaque cells and the cells a fill has already reached, so
 * later fills skip regions already covered. getVisibleFaces runs a single fill from one position
 * on that same set, and most paths return early when RenderChunk.getKey() is null.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.Queue;
import java.util.Set;

public class SectionOcclusion {
	/**
	 * The three strides are 1, 16 and 256. DOWN/UP move by STRIDE_Z (256, one y step, since y sits
	 * in bits 8-11), and NORTH/SOUTH move by STRIDE_Y (16, one z step).
	 */
	private static final int STRIDE_X = (int) Math.pow(16.0D, 0.0D);
	private static final int STRIDE_Y = (int) Math.pow(16.0D, 1.0D);
	private static final int STRIDE_Z = (int) Math.pow(16.0D, 2.0D);
	private final BitSet visited = new BitSet(4096);
	/**
	 * These are the 1352 shell cells, each with some coordinate equal to 0 or 15; fills start only
	 * from these, since only they touch a face.
	 */
	private static final int[] boundaryIndices = new int[1352]; // 16^3 - 14^3
	/**
	 * Counts the cells not marked opaque; it starts at 4096 and drops on every markOpaque call, so
	 * each position should be marked at most once.
	 */
	private int openCount = 4096;

	static {
		int i = 0;
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				for (int z = 0; z < 16; z++) {
					if (x == 0 || x == 15 || y == 0 || y == 15 || z == 0 || z == 15) {
						boundaryIndices[i++] = packIndex(x, y, z);
					}
				}
			}
		}
	}

	public void markOpaque(BlockPos pos) {
		this.visited.set(toIndex(pos), true);
		this.openCount--;
	}

	private static int toIndex(BlockPos pos) {
		// Masking with 15 keeps the low four bits of each world coordinate, so x = -1 maps to 15
		// and x = 17 maps to 1.
		return packIndex(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
	}

	// x in bits 0-3, z in bits 4-7, y in bits 8-11
	private static int packIndex(int x, int y, int z) {
		return x << 0 | y << 8 | z << 4;
	}

	public ConnectionGraph computeFaces() {
		String key = RenderChunk.getKey();
		ConnectionGraph result = new ConnectionGraph();
		int opaqueCount = 4096 - this.openCount;

		if (key == null) {
			if (opaqueCount == 0) {
				result.setAllBits(false);
			}
			return result;
		}

		// With fewer than 256 opaque cells every face is treated as connected without any fill; a
		// complete 16×16 layer alone takes 256 cells.
		if (opaqueCount < 256) {
			result.setAllBits(true);
			return result;
		}

		if (this.openCount == 0) {
			result.setAllBits(false);
			return result;
		}

		int[] indices = boundaryIndices;
		int length = indices.length;
		int i = 0;
		while (i < length) {
			int index = indices[i];
			// Skipping opaque cells and cells an earlier fill already reached means each open
			// region touching the shell is filled, and its faces joined, once.
			if (!this.visited.get(index)) {
				result.connectAll(floodFill(index));
			}
			i++;
		}
		return result;
	}

	public Set<Direction> getVisibleFaces(BlockPos pos) {
		// The fill marks the start cell and everything it reaches as visited, so this call shares
		// and changes the same state that computeFaces uses.
		return floodFill(toIndex(pos));
	}

	private Set<Direction> floodFill(int startIndex) {
		String key = RenderChunk.getKey();
		EnumSet visibleFaces = EnumSet.noneOf(Direction.class);
		Queue queue = new ArrayDeque(384); // initial capacity hint
		queue.add(Boxing.box(startIndex));
		// Cells are marked when queued rather than when polled, so a cell reached from several
		// neighbours enters the queue only once.
		this.visited.set(startIndex, true);

		while (!queue.isEmpty()) {
			int currentIndex = ((Integer) queue.poll()).intValue();
			addFaces(currentIndex, visibleFaces);
			for (Direction direction : Direction.VALUES) {
				int neighborIndex = neighborOffset(currentIndex, direction);
				if (key == null) {
					return visibleFaces;
				}
				// A value of -1 means the neighbour lies past the section edge; visited covers
				// both opaque cells and cells already queued.
				if (neighborIndex < 0 || this.visited.get(neighborIndex)) {
					continue;
				}
				this.visited.set(neighborIndex, true);
				queue.add(Boxing.box(neighborIndex));
			}
		}

		return visibleFaces;
	}

	private void addFaces(int index, Set<Direction> faces) {
		String key = RenderChunk.getKey();
		if (key == null) {
			return;
		}

		// A cell on an edge or corner adds two or three faces; for example, index 0 (x=y=z=0) adds
		// WEST, DOWN and NORTH.
		int x = index >> 0 & 15;
		if (x == 0) {
			faces.add(Direction.WEST);
		} else if (x == 15) {
			faces.add(Direction.EAST);
		}

		int y = index >> 8 & 15;
		if (y == 0) {
			faces.add(Direction.DOWN);
		} else if (y == 15) {
			faces.add(Direction.UP);
		}

		int z = index >> 4 & 15;
		if (z == 0) {
			faces.add(Direction.NORTH);
		} else if (z == 15) {
			faces.add(Direction.SOUTH);
		}
	}

	// Returns -1 when the neighbour lies outside the section.
	private int neighborOffset(int index, Direction direction) {
		String key = RenderChunk.getKey();
		switch (direction) {
			case DOWN:
				if (key == null) {
					return 1;
				}
				int y = index >> 8 & 15;
				if (y == 0) {
					return -1;
				}
				// For example, index 339 (x=3, z=5, y=1) gives 339-256 = 83, the cell directly
				// below; at y=0 the check above returns -1 instead.
				return index - STRIDE_Z;
			case UP:
				if (key == null) {
					return 2;
				}
				int i = index >> 8 & 15;
				if (i == 15) {
					return -1;
				}
				return index + STRIDE_Z;
			case NORTH:
				if (key == null) {
					return 3;
				}
				int z = index >> 4 & 15;
				if (z == 0) {
					return -1;
				}
				return index - STRIDE_Y;
			case SOUTH:
				if (key == null) {
					return 4;
				}
				int j = index >> 4 & 15;
				if (j == 15) {
					return -1;
				}
				return index + STRIDE_Y;
			case WEST:
				if (key == null) {
					return 5;
				}
				int k = index >> 0 & 15;
				if (k == 0) {
					return -1;
				}
				return index - STRIDE_X;
			case EAST:
				if (key == null) {
					return 6;
				}
				int l = index >> 0 & 15;
				if (l == 15) {
					return -1;
				}
				return index + STRIDE_X;
			default:
				return key == null ? 0 : -1;
		}
	}
}
