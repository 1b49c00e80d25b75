/*
 * Counts nested activations: toggle raises a counter, untoggle lowers it, and Bootstrap flags
 * choose between parity results and first or last transitions. PREFIX is built once by XOR-ing
 * each character with 26 and a key cycling through seven values, then interned; toString appends
 * the count to it.
 */
package unnamed;

public class ToggleState {
	private int count;
	private static final String PREFIX;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		if (i < chars.length)
		do {
			int key;
			switch (i % 7) {
			case 0:
				key = 27;
				break;
			case 1:
				key = 42;
				break;
			case 2:
				key = 31;
				break;
			case 3:
				key = 36;
				break;
			case 4:
				key = 97;
				break;
			case 5:
				key = 53;
				break;
			default:
				key = 111;
				break;
			}
			chars[i] = (char) (chars[i] ^ (26 ^ key));
			++i;
		} while (i < chars.length);
		PREFIX = new String(chars).intern();
	}

	public boolean toggle() {
		int flag = Bootstrap.primaryFlag();
		++this.count;
		int result = this.count;
		if (flag != 0) {
			// With the flag set, only the step from zero to one reports true; otherwise odd counts
			// do, so 1 and 3 give true.
			result = this.count == 1 ? 1 : 0;
		}
		return (result & 1) != 0;
	}

	public boolean untoggle() {
		int flag = Bootstrap.secondaryFlag();
		int result = this.count;
		if (flag == 0) {
			// With the flag clear, a zero count stays unchanged and reports false; only reaching
			// zero again reports true.
			if (result <= 0) {
				return false;
			}
			--this.count;
			result = this.count == 0 ? 1 : 0;
		}
		return (result & 1) != 0;
	}

	public boolean isActive() {
		int flag = Bootstrap.primaryFlag();
		int result = this.count;
		if (flag != 0) {
			result = this.count > 0 ? 1 : 0;
		}
		return (result & 1) != 0;
	}

	public int getCount() {
		return this.count;
	}

	@Override
	public String toString() {
		return PREFIX + this.count;
	}
}
