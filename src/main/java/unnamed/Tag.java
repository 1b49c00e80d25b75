package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class Tag {
	
	private static boolean checking;
	
	public static final String[] typeNames;

	abstract void write(DataOutput paramDataOutput) throws IOException;

	abstract void read(DataInput paramDataInput, int paramInt, NbtAccounter paramNbtAccounter) throws IOException;

	@Override
	public abstract String toString();

	public abstract byte getTypeId();

	protected static Tag create(byte type) {
		switch (type) {
		case 0:
			return new EndTag();
		case 1:
			return new ByteNode();
		case 2:
			return new ShortNode();
		case 3:
			return new IntNode();
		case 4:
			return new LongTagNode();
		case 5:
			return new FloatNode();
		case 6:
			return new DoubleTagNode();
		case 7:
			return new ByteArrayTag();
		case 8:
			return new StringNode();
		case 9:
			return new ListTag();
		case 10:
			return new CompoundTag();
		case 11:
			return new IntArrayTag();
		}
		return null;
	}

	public abstract Tag copy();

	public String asString() {
		return this.toString();
	}

	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean equals(final Object obj) {
		final boolean checked = isStrict();
		if (checked) {
			if (!(obj instanceof Tag)) {
				return false;
			}
		}
		final Tag tag = (Tag)obj;
		byte result = this.getTypeId();
		if (checked) {
			result = (byte) (result == tag.getTypeId() ? 1 : 0);
		}
		return (result & 1) != 0;
	}

	@Override
	public int hashCode() {
		return this.getTypeId();
	}

	protected String getDisplayString() {
		return this.toString();
	}

	
	public static boolean checksEnabled() {
		return !isStrict();
	}

	public static void setChecking(final boolean checked) {
		checking = checked;
	}

	public static boolean isStrict() {
		return checking;
	}
	
	static {
		// Decodes the string table: two encoded parts, each made of chunks whose
		// length is given by the char following the previous chunk, XOR-ed with a per-part key
		final String[] signs = new String[12];
		int count = 0;
		
		Tag.setChecking(true);
		String encoded = "";
		int length = encoded.length();
		char chunkLength = '\u0006';
		int key = 4;
		boolean lastPart = false;
		int index = -1;
		
		if (!encoded.isEmpty())
		while (true) {
			index = index + 1;
			char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
			int position = 0;
			do {
				int mask = switch (position % 7) {
				case 0: {
					yield 94;
				}
				case 1: {
					yield 69;
				}
				case 2: {
					yield 120;
				}
				case 3: {
					yield 122;
				}
				case 4: {
					yield 101;
				}
				case 5: {
					yield 106;
				}
				default: {
					yield 45;
				}
				};
				
				chars[position] = (char) (chars[position] ^ (key ^ mask));
				
				position = position + 1;
			} while (position < chars.length);
			signs[count++] = new String(chars).intern();
			index = index + chunkLength;
			if (index < length) {
				chunkLength = encoded.charAt(index);
				continue;
			}
			if (lastPart) {
				break;
			}
			encoded = "";
			length = encoded.length();
			chunkLength = '\u0003';
			key = 62;
			lastPart = true;
			index = -1;
		}
		typeNames = new String[] { signs[8], signs[3], signs[2], signs[10], 
				signs[1], signs[5], signs[4], signs[0], signs[6], signs[7], 
				signs[11], signs[9] };
		
	}
	
	public abstract static class NumericTag extends Tag {
		
		public abstract long asLong();

		public abstract int asInt();

		public abstract short asShort();

		public abstract byte asByte();

		public abstract double asDouble();

		public abstract float asFloat();
	
	}
}
