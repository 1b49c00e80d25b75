/*
 * Names a 16-by-16 block cell by its cell coordinates and converts them to block positions by
 * shifting left 4: cell 2 starts at block 32, centres at 40 and ends at 47, and cell -1 spans -16
 * to -1. It also packs a cell into a long and caches its hash.
 */
package unnamed;

public class GridCoord {
	public final int slotX;
	public final int slotY;
	private int cachedHash;
	private static final String SEPARATOR;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		if (i < chars.length)
		do {
			int key;
			switch (i % 7) {
			case 0:
				key = 59;
				break;
			case 1:
				key = 3;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 105;
				break;
			case 4:
				key = 7;
				break;
			case 5:
				key = 45;
				break;
			default:
				key = 104;
				break;
			}
			chars[i] = (char) (chars[i] ^ (123 ^ key));
			++i;
		} while (i < chars.length);
		SEPARATOR = new String(chars).intern();
	}

	public GridCoord(int x, int z) {
		this.cachedHash = 0;
		this.slotX = x;
		this.slotY = z;
	}

	public static long pack(int x, int z) {
		// Masking keeps a negative x from sign-extending into z's bits: x -1 and z 1 give
		// 0x00000001FFFFFFFF.
		return (long)x & 4294967295L | ((long)z & 4294967295L) << 32;
	}

	@Override
	public int hashCode() {
		int flag = World.checkFlag();
		if (flag == 0 && this.cachedHash == 0) {
			// Addition binds tighter than ^, so each axis is scaled and offset before the two are
			// XORed; overflow wraps. A result of 0 is recomputed on each call.
			this.cachedHash = 1664525 * this.slotX + 1013904223 ^ 1664525 * (this.slotY ^ 0xdeadbeef) + 1013904223;
		}
		return this.cachedHash;
	}

	@Override
	public boolean equals(Object otherObj) {
		int flag = World.checkFlag();
		if (flag == 0 && this == otherObj) {
			return true;
		}
		if (flag == 0 && !(otherObj instanceof GridCoord)) {
			return false;
		}
		GridCoord otherSlot = flag != 0 ? this : (GridCoord)otherObj;
		int tempTarget = this.slotX;
		int dstTemp = otherSlot.slotX;
		if (flag == 0 && tempTarget == dstTemp) {
			tempTarget = this.slotY;
			dstTemp = otherSlot.slotY;
		}
		return tempTarget == dstTemp;
	}

	public int getCenterX() {
		return (this.slotX << 4) + 8;
	}

	public int getCenterY() {
		return (this.slotY << 4) + 8;
	}

	public int getX() {
		return this.slotX << 4;
	}

	public int getY() {
		return this.slotY << 4;
	}

	public int getMaxX() {
		return (this.slotX << 4) + 15;
	}

	public int getMaxY() {
		return (this.slotY << 4) + 15;
	}

	/**
	 * x and z count from the cell's first block; y is taken as it is.
	 */
	public BlockPos offset(int x, int y, int z) {
		return new BlockPos((this.slotX << 4) + x, y, (this.slotY << 4) + z);
	}

	public BlockPos atLevel(int y) {
		return new BlockPos(this.getCenterX(), y, this.getCenterY());
	}

	@Override
	public String toString() {
		return "[" + this.slotX + SEPARATOR + this.slotY + "]";
	}
}
