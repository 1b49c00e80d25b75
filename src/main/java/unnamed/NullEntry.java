package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

class NullEntry extends Entry {

	public NullEntry(int index) {
		super(index);
	}

	@Override
	public int getTag() {
		return 0;
	}

	@Override
	public int remap(ConstantPool src, ConstantPool dest, Map map) {
		return dest.addNullEntry();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
	}

	@Override
	public void dump(PrintWriter out) {
		out.println(prefix);
	}

	private static final String prefix;

	static {
		// Decodes the obfuscated string constant
		char[] chars = "".toCharArray();
		int index = 0;
		if (index < chars.length)
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 115;
					break;
				case 1:
					mask = 13;
					break;
				case 2:
					mask = 54;
					break;
				case 3:
					mask = 79;
					break;
				case 4:
					mask = 97;
					break;
				case 5:
					mask = 5;
					break;
				default:
					mask = 6;
			}
			chars[index] = (char) (chars[index] ^ (39 ^ mask));
			index++;
		} while (index < chars.length);
		prefix = new String(chars).intern();
	}
}
