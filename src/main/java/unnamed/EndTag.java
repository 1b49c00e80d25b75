/*
 * Tag with type id 0 that carries no payload. Reading only charges the accounter a fixed 64 units,
 * writing emits nothing, and its text form is one shared string built once when the class loads.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class EndTag extends Tag {
	private static final String name;

	@Override
	void read(final DataInput input, final int depth, final NbtAccounter accounter) throws IOException {
		// This charge is the only work a read does; nothing is consumed from the input.
		accounter.account(64L);
	}

	@Override
	void write(DataOutput output) throws IOException {
	}

	@Override
	public byte getTypeId() {
		return 0;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public Tag copy(){
		// A fresh instance is enough here because the tag holds no per-instance state.
		return new EndTag();
	}

	static {
		String encoded = "";
		char[] chars = encoded.toCharArray();
		// decode the obfuscated string with a 7-step rolling key
		for (int i = 0, j = chars.length; j > i; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 61;
					break;
				case 1:
					key = 1;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 33;
					break;
				case 4:
					key = 20;
					break;
				case 5:
					key = 93;
					break;
				default:
					key = 12;
					break;
			}
			// Each char is XORed with 114 combined with a key that cycles through seven values by
			// position.
			chars[i] = (char) (chars[i] ^ (114 ^ key));
		}
		// The string is interned, so every EndTag's toString returns the same String instance.
		name = new String(chars).intern();
	}
}
