/*
 * Static configuration values are set once when the class loads: a length limit of 47, a depth of
 * 20, an interned label produced by a per-position XOR transform, and an empty char array.
 */
package unnamed;

public class StringTable {
	public static int lengthLimit;
	public static int depth;
	public static String label;
	public static char[] chars;

	static {
		String label = "";
		char[] chars = label.toCharArray();
		// decode the obfuscated string with a 7-step rolling key
		for (int i = 0, j = chars.length; j > i; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 123;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 39;
					break;
				case 3:
					key = 50;
					break;
				case 4:
					key = 40;
					break;
				case 5:
					key = 64;
					break;
				default:
					key = 116;
					break;
			}
			// Each char is XORed with 48 combined with a key that cycles through seven values by
			// position.
			chars[i] = (char) (chars[i] ^ (48 ^ key));
		}
		// The local label shadows the static field until it is copied over below.
		label = new String(chars).intern();
		StringTable.lengthLimit = 47;
		StringTable.depth = 20;
		StringTable.label = label;
		StringTable.chars = new char[0];
	}
}
