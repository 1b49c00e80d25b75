/*
 * Holds an ordered list of tags that must all share one type id, and moves it to and from a binary
 * stream. write emits the element type byte, the count and then each element's own payload; read
 * reverses this, charging an NbtAccounter for memory and capping nesting depth. add and set fix
 * the element type from the first accepted tag and turn others away with a logged warning, while
 * the index getters return defaults instead of throwing. Warning and exception texts come from a
 * seven-entry string table that the static initializer fills and decodeString decodes on first
 * use.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * List tag whose own type id is 9; elementType is the state that add, set, read and write share to
 * keep every element the same type.
 */
public class ListTag extends Tag {
	/**
	 * Assigned at the end of the static initializer, after the string table is built.
	 */
	private static final Logger logger;
	private List<Tag> tags = Lists.newArrayList();
	/**
	 * Zero means no element type is fixed yet; the first tag accepted by add or set replaces it.
	 */
	private byte elementType = 0;
	/**
	 * Seven encoded message strings, indexed by the value decodeString derives from its id
	 * argument.
	 */
	private static final String[] encodedStrings;
	/**
	 * Parallel cache of decoded strings, filled one entry at a time on first request.
	 */
	private static final String[] decodedStrings;

	/**
	 * Writes a type byte, a four-byte count and then each element's payload with no per-element
	 * type byte, so every element must match elementType for read to rebuild the list.
	 */
	@Override
	void write(DataOutput dataoutput) throws IOException {
		if (!tags.isEmpty()) {
			// The type is taken again from the first element on each write, so an emptied list
			// goes back to type 0 here.
			elementType = tags.get(0).getTypeId();
		} else {
			elementType = 0;
		}

		dataoutput.writeByte(elementType);
		dataoutput.writeInt(tags.size());

		for (int index = 0; index < tags.size(); ++index) {
			Tag tag = tags.get(index);
			tag.write(dataoutput);
		}

	}

	/**
	 * Reads the layout write produces, building each element from elementType and passing depth +
	 * 1 so nested lists count toward the 512 limit.
	 */
	@Override
	void read(DataInput dataInput, int depth, NbtAccounter accounter) throws IOException {
		// A fixed 296 is charged for the list itself before anything is read.
		accounter.account(296L);
		// nesting deeper than 512 levels is rejected
		if (depth > 512) {
			throw new RuntimeException(
					decodeString(-7545, -28870));
		} else {
			elementType = dataInput.readByte();

			int count = dataInput.readInt();

			// A list with type 0 may only be empty; a count above zero with that type is rejected.
			if (elementType == 0 && count > 0) {
				throw new RuntimeException(decodeString(-7550, 15943));
			}

			// 32L keeps the product in long, so a count of 100 charges 3200 and a count near
			// Integer.MAX_VALUE does not wrap to a negative int. The charge happens before the
			// backing list is sized.
			accounter.account(32L * count);
			// Guava throws IllegalArgumentException here if count is negative.
			tags = Lists.newArrayListWithCapacity(count);

			for (int index = 0; index < count; ++index) {
				Tag tag = Tag.create(elementType);
				tag.read(dataInput, depth + 1, accounter);
				tags.add(tag);
			}

		}
	}

	/**
	 * Type id 9 identifies this tag kind; the getters below compare element ids such as 5, 6, 8,
	 * 10 and 11.
	 */
	@Override
	public byte getTypeId() {
		return 9;
	}

	/**
	 * Produces index:value pairs, for example two elements give "[0:a,1:b]" where a and b are the
	 * elements' own toString results.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("[");

		for (int index = 0; index < tags.size(); ++index) {
			if (index != 0) {
				builder.append(',');
			}

			builder.append(index).append(':').append(tags.get(index));
		}

		return builder.append(']').toString();
	}

	/**
	 * Tags with type id 0 are refused; otherwise the first tag into an untyped list sets
	 * elementType, and later tags of another id are logged and dropped, so a list holding type 8
	 * silently ignores a type 10 tag.
	 */
	public void add(Tag tag) {
		byte type = tag.getTypeId();

		if (type == 0) {
			logger.warn(decodeString(-7546, -20665));
			return;
		}

		// The id read above is overwritten with the list's current type, and the tag's id is asked
		// for again for the comparison.
		type = elementType;

		if (elementType == 0) {
			elementType = tag.getTypeId();
			type = elementType;
		}

		if (type != tag.getTypeId()) {
			logger.warn(decodeString(-7549, -22851));
			return;
		}

		tags.add(tag);
	}

	/**
	 * Applies the same type rules as add, and also refuses an index outside 0 to size - 1 with a
	 * warning instead of an exception.
	 */
	public void set(int index, Tag tag) {
		byte type = tag.getTypeId();

		if (type == 0) {
			logger.warn(decodeString(-7551, 30758));
			return;
		}

		if (index < 0) {
			logger.warn(decodeString(-7547, 2245));
			return;
		}

		if (index >= tags.size()) {
			logger.warn(decodeString(-7547, 2245));
			return;
		}

		type = elementType;

		if (elementType == 0) {
			elementType = tag.getTypeId();
			type = elementType;
		}

		if (type != tag.getTypeId()) {
			logger.warn(decodeString(-7552, 24068));
			return;
		}

		tags.set(index, tag);
	}

	/**
	 * Unlike the getters, this does no bounds check, so List.remove throws
	 * IndexOutOfBoundsException; elementType stays as it was even when the last element is
	 * removed, until write resets it.
	 */
	public Tag remove(int index) {
		return tags.remove(index);
	}

	@Override
	public boolean isEmpty() {
		return tags.isEmpty();
	}

	/**
	 * Each getter below returns a fresh default for an index out of range or an element of another
	 * type, so changes to a returned empty CompoundTag never reach the list.
	 */
	public CompoundTag getCompound(int index) {
		if (index < 0 || index >= tags.size()) {
			return new CompoundTag();
		}

		Tag tag = tags.get(index);
		return tag.getTypeId() == 10 ? (CompoundTag) tag : new CompoundTag();
	}

	public int[] getIntArray(int index) {
		if (index < 0 || index >= tags.size()) {
			return new int[0];
		}

		Tag tag = tags.get(index);

		// Type 11 elements are cast to IntArrayTag and their getData result is returned as is.
		return tag.getTypeId() == 11 ? ((IntArrayTag) tag).getData() : new int[0];
	}

	public double getDouble(int index) {
		if (index < 0 || index >= tags.size()) {
			return 0.0D;
		}

		Tag tag = tags.get(index);
		return tag.getTypeId() == 6 ? ((DoubleTagNode) tag).asDouble() : 0.0D;
	}

	public float getFloat(int index) {
		if (index < 0 || index >= tags.size()) {
			return 0.0F;
		}

		Tag tag = tags.get(index);
		return tag.getTypeId() == 5 ? ((FloatNode) tag).asFloat() : 0.0F;
	}

	public String getString(int index) {
		if (index < 0 || index >= tags.size()) {
			return "";
		}

		Tag tag = tags.get(index);
		// Type 8 elements give asString; any other type falls back to toString, so a compound
		// element yields its printed form.
		return tag.getTypeId() == 8 ? tag.asString() : tag.toString();
	}

	/**
	 * Out of range gives a new EndTag rather than null.
	 */
	public Tag get(int index) {
		if (index < 0 || index >= tags.size()) {
			return new EndTag();
		}

		return tags.get(index);
	}

	public int size() {
		return tags.size();
	}

	/**
	 * Deep copy: each element is copied through its own copy method, and elementType is carried
	 * over even for an empty list.
	 */
	@Override
	public Tag copy() {
		ListTag result = new ListTag();
		result.elementType = elementType;
		Iterator iterator = tags.iterator();

		while (iterator.hasNext()) {
			Tag tag = (Tag) iterator.next();
			Tag tagCopy = tag.copy();
			result.tags.add(tagCopy);
		}

		return result;
	}

	/**
	 * Only after super.equals passes is the object cast; element type and the element lists,
	 * compared in order, must both match.
	 */
	@Override
	public boolean equals(Object object) {
		if (!super.equals(object)) {
			return false;
		}

		ListTag other = (ListTag) object;

		if (elementType != other.elementType) {
			return false;
		}

		return tags.equals(other.tags);
	}

	/**
	 * elementType is left out of the hash, which stays consistent with equals because equal lists
	 * also have equal tags.
	 */
	@Override
	public int hashCode() {
		return super.hashCode() ^ tags.hashCode();
	}

	/**
	 * Returned as int, widened from the stored byte.
	 */
	public int getElementType() {
		return elementType;
	}

	// Decrypts an entry of the string table once and caches the result.
	private static String decodeString(int id, int seed) {
		// XOR with 0xffffe283 and a 16-bit mask turns the id into a table slot; for example -7545
		// is 0xffffe287, which gives 4, and the ids used in this class map to slots 0 through 6.
		int index = (id ^ 0xffffe283) & 0xffff;
		// A slot with no encoded entry yields an empty string and is not cached.
		if (encodedStrings[index] == null) return "";
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int shift;
			// The low byte of the first encoded character picks a shift from this table; values
			// not listed fall to the default.
			switch (chars[0] & 0xff) {
				case 0:
					shift = 103;
					break;
				case 1:
					shift = 81;
					break;
				case 2:
					shift = 229;
					break;
				case 3:
					shift = 7;
					break;
				case 4:
					shift = 230;
					break;
				case 5:
					shift = 144;
					break;
				case 6:
					shift = 9;
					break;
				case 7:
					shift = 162;
					break;
				case 8:
					shift = 100;
					break;
				case 9:
					shift = 131;
					break;
				case 10:
					shift = 197;
					break;
				case 11:
					shift = 31;
					break;
				case 12:
					shift = 88;
					break;
				case 13:
					shift = 6;
					break;
				case 14:
					shift = 222;
					break;
				case 15:
					shift = 114;
					break;
				case 16:
					shift = 193;
					break;
				case 17:
					shift = 172;
					break;
				case 18:
					shift = 78;
					break;
				case 19:
					shift = 198;
					break;
				case 20:
					shift = 164;
					break;
				case 21:
					shift = 254;
					break;
				case 22:
					shift = 67;
					break;
				case 23:
					shift = 64;
					break;
				case 24:
					shift = 238;
					break;
				case 25:
					shift = 126;
					break;
				case 26:
					shift = 90;
					break;
				case 27:
					shift = 212;
					break;
				case 28:
					shift = 184;
					break;
				case 29:
					shift = 239;
					break;
				case 30:
					shift = 21;
					break;
				case 31:
					shift = 19;
					break;
				case 32:
					shift = 171;
					break;
				case 33:
					shift = 99;
					break;
				case 34:
					shift = 225;
					break;
				case 35:
					shift = 117;
					break;
				case 36:
					shift = 215;
					break;
				case 37:
					shift = 102;
					break;
				case 38:
					shift = 122;
					break;
				case 39:
					shift = 105;
					break;
				case 40:
					shift = 1;
					break;
				case 41:
					shift = 121;
					break;
				case 42:
					shift = 133;
					break;
				case 43:
					shift = 8;
					break;
				case 44:
					shift = 170;
					break;
				case 45:
					shift = 245;
					break;
				case 46:
					shift = 244;
					break;
				case 47:
					shift = 106;
					break;
				case 48:
					shift = 29;
					break;
				case 49:
					shift = 89;
					break;
				case 50:
					shift = 46;
					break;
				case 51:
					shift = 196;
					break;
				case 52:
					shift = 92;
					break;
				case 53:
					shift = 30;
					break;
				case 54:
					shift = 191;
					break;
				case 55:
					shift = 104;
					break;
				case 56:
					shift = 129;
					break;
				case 57:
					shift = 233;
					break;
				case 58:
					shift = 159;
					break;
				case 59:
					shift = 37;
					break;
				case 60:
					shift = 255;
					break;
				case 61:
					shift = 195;
					break;
				case 62:
					shift = 175;
					break;
				case 63:
					shift = 11;
					break;
				case 64:
					shift = 220;
					break;
				case 65:
					shift = 63;
					break;
				case 66:
					shift = 17;
					break;
				case 67:
					shift = 25;
					break;
				case 68:
					shift = 54;
					break;
				case 69:
					shift = 219;
					break;
				case 70:
					shift = 137;
					break;
				case 71:
					shift = 151;
					break;
				case 72:
					shift = 115;
					break;
				case 73:
					shift = 181;
					break;
				case 74:
					shift = 74;
					break;
				case 75:
					shift = 232;
					break;
				case 76:
					shift = 249;
					break;
				case 77:
					shift = 217;
					break;
				case 78:
					shift = 118;
					break;
				case 79:
					shift = 185;
					break;
				case 80:
					shift = 242;
					break;
				case 81:
					shift = 51;
					break;
				case 82:
					shift = 237;
					break;
				case 83:
					shift = 210;
					break;
				case 84:
					shift = 235;
					break;
				case 85:
					shift = 91;
					break;
				case 86:
					shift = 194;
					break;
				case 87:
					shift = 18;
					break;
				case 88:
					shift = 10;
					break;
				case 89:
					shift = 132;
					break;
				case 90:
					shift = 201;
					break;
				case 91:
					shift = 85;
					break;
				case 92:
					shift = 141;
					break;
				case 93:
					shift = 177;
					break;
				case 94:
					shift = 152;
					break;
				case 95:
					shift = 12;
					break;
				case 96:
					shift = 3;
					break;
				case 97:
					shift = 182;
					break;
				case 98:
					shift = 149;
					break;
				case 99:
					shift = 199;
					break;
				case 100:
					shift = 179;
					break;
				case 101:
					shift = 113;
					break;
				case 102:
					shift = 2;
					break;
				case 103:
					shift = 35;
					break;
				case 104:
					shift = 150;
					break;
				case 105:
					shift = 236;
					break;
				case 106:
					shift = 75;
					break;
				case 107:
					shift = 187;
					break;
				case 108:
					shift = 188;
					break;
				case 109:
					shift = 192;
					break;
				case 110:
					shift = 154;
					break;
				case 111:
					shift = 128;
					break;
				case 112:
					shift = 148;
					break;
				case 113:
					shift = 127;
					break;
				case 114:
					shift = 26;
					break;
				case 115:
					shift = 155;
					break;
				case 116:
					shift = 243;
					break;
				case 117:
					shift = 108;
					break;
				case 118:
					shift = 234;
					break;
				case 119:
					shift = 163;
					break;
				case 120:
					shift = 62;
					break;
				case 121:
					shift = 209;
					break;
				case 122:
					shift = 157;
					break;
				case 123:
					shift = 216;
					break;
				case 124:
					shift = 48;
					break;
				case 125:
					shift = 72;
					break;
				case 126:
					shift = 139;
					break;
				case 127:
					shift = 86;
					break;
				case 128:
					shift = 97;
					break;
				case 129:
					shift = 183;
					break;
				case 130:
					shift = 135;
					break;
				case 131:
					shift = 252;
					break;
				case 132:
					shift = 20;
					break;
				case 133:
					shift = 80;
					break;
				case 134:
					shift = 34;
					break;
				case 135:
					shift = 110;
					break;
				case 136:
					shift = 142;
					break;
				case 137:
					shift = 66;
					break;
				case 138:
					shift = 143;
					break;
				case 139:
					shift = 93;
					break;
				case 140:
					shift = 22;
					break;
				case 141:
					shift = 83;
					break;
				case 142:
					shift = 60;
					break;
				case 143:
					shift = 33;
					break;
				case 144:
					shift = 38;
					break;
				case 145:
					shift = 5;
					break;
				case 146:
					shift = 204;
					break;
				case 147:
					shift = 156;
					break;
				case 148:
					shift = 65;
					break;
				case 149:
					shift = 178;
					break;
				case 150:
					shift = 153;
					break;
				case 151:
					shift = 109;
					break;
				case 152:
					shift = 168;
					break;
				case 153:
					shift = 247;
					break;
				case 154:
					shift = 41;
					break;
				case 155:
					shift = 173;
					break;
				case 156:
					shift = 82;
					break;
				case 157:
					shift = 87;
					break;
				case 158:
					shift = 160;
					break;
				case 159:
					shift = 213;
					break;
				case 160:
					shift = 58;
					break;
				case 161:
					shift = 52;
					break;
				case 162:
					shift = 224;
					break;
				case 163:
					shift = 84;
					break;
				case 164:
					shift = 147;
					break;
				case 165:
					shift = 70;
					break;
				case 166:
					shift = 248;
					break;
				case 167:
					shift = 73;
					break;
				case 168:
					shift = 169;
					break;
				case 169:
					shift = 45;
					break;
				case 170:
					shift = 161;
					break;
				case 171:
					shift = 158;
					break;
				case 172:
					shift = 228;
					break;
				case 173:
					shift = 130;
					break;
				case 174:
					shift = 214;
					break;
				case 175:
					shift = 174;
					break;
				case 176:
					shift = 27;
					break;
				case 177:
					shift = 218;
					break;
				case 178:
					shift = 50;
					break;
				case 179:
					shift = 68;
					break;
				case 180:
					shift = 253;
					break;
				case 181:
					shift = 43;
					break;
				case 182:
					shift = 246;
					break;
				case 183:
					shift = 180;
					break;
				case 184:
					shift = 96;
					break;
				case 185:
					shift = 241;
					break;
				case 186:
					shift = 240;
					break;
				case 187:
					shift = 211;
					break;
				case 188:
					shift = 112;
					break;
				case 189:
					shift = 57;
					break;
				case 190:
					shift = 146;
					break;
				case 191:
					shift = 223;
					break;
				case 192:
					shift = 123;
					break;
				case 193:
					shift = 36;
					break;
				case 194:
					shift = 76;
					break;
				case 195:
					shift = 79;
					break;
				case 196:
					shift = 69;
					break;
				case 197:
					shift = 56;
					break;
				case 198:
					shift = 55;
					break;
				case 199:
					shift = 167;
					break;
				case 200:
					shift = 94;
					break;
				case 201:
					shift = 53;
					break;
				case 202:
					shift = 190;
					break;
				case 203:
					shift = 77;
					break;
				case 204:
					shift = 15;
					break;
				case 205:
					shift = 145;
					break;
				case 206:
					shift = 136;
					break;
				case 207:
					shift = 98;
					break;
				case 208:
					shift = 47;
					break;
				case 209:
					shift = 186;
					break;
				case 210:
					shift = 202;
					break;
				case 211:
					shift = 119;
					break;
				case 212:
					shift = 111;
					break;
				case 213:
					shift = 59;
					break;
				case 214:
					shift = 208;
					break;
				case 215:
					shift = 250;
					break;
				case 216:
					shift = 221;
					break;
				case 217:
					shift = 165;
					break;
				case 218:
					shift = 227;
					break;
				case 219:
					shift = 24;
					break;
				case 220:
					shift = 203;
					break;
				case 221:
					shift = 189;
					break;
				case 222:
					shift = 134;
					break;
				case 223:
					shift = 4;
					break;
				case 224:
					shift = 231;
					break;
				case 225:
					shift = 101;
					break;
				case 226:
					shift = 138;
					break;
				case 227:
					shift = 116;
					break;
				case 228:
					shift = 61;
					break;
				case 229:
					shift = 14;
					break;
				case 230:
					shift = 205;
					break;
				case 231:
					shift = 16;
					break;
				case 232:
					shift = 200;
					break;
				case 233:
					shift = 206;
					break;
				case 234:
					shift = 40;
					break;
				case 235:
					shift = 39;
					break;
				case 236:
					shift = 28;
					break;
				case 237:
					shift = 71;
					break;
				case 238:
					shift = 124;
					break;
				case 239:
					shift = 49;
					break;
				case 240:
					shift = 23;
					break;
				case 241:
					shift = 251;
					break;
				case 242:
					shift = 226;
					break;
				case 243:
					shift = 32;
					break;
				case 244:
					shift = 44;
					break;
				case 245:
					shift = 120;
					break;
				case 246:
					shift = 176;
					break;
				case 247:
					shift = 95;
					break;
				case 248:
					shift = 166;
					break;
				case 249:
					shift = 140;
					break;
				case 250:
					shift = 125;
					break;
				case 251:
					shift = 0;
					break;
				case 252:
					shift = 107;
					break;
				case 253:
					shift = 207;
					break;
				case 254:
					shift = 42;
					break;
				default:
					shift = 13;
			}

			// Both starting keys come from the seed and the shift, wrapped into 0 to 255. With
			// seed -28870 the low byte is 58 and the next byte 143, so a shift of 100 gives
			// evenKey 214 (58 - 100 + 256) and oddKey 43.
			int evenKey = (seed & 0xff) - shift;
			if (evenKey < 0) {
				evenKey += 256;
			}

			int oddKey = ((seed & 0xffff) >>> 8) - shift;
			if (oddKey < 0) {
				oddKey += 256;
			}

			// Even and odd positions use separate keys, and the first character is decoded too
			// even though it also chose the shift.
			for (int position = 0; position < chars.length; ++position) {
				if (position % 2 == 0) {
					chars[position] = (char) (chars[position] ^ evenKey);
					// The key is rotated right by three within eight bits, so 211 (11010011)
					// becomes 122 (01111010), then XORed with the just-decoded character; each
					// output therefore depends on every earlier character of the same parity.
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
				} else {
					chars[position] = (char) (chars[position] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
				}
			}

			// Interning and storing in the cache means later calls for the same slot skip decoding
			// and return the same instance.
			decodedStrings[index] = new String(chars).intern();
		}

		return decodedStrings[index];
	}

	// Builds the encrypted string table from two length-prefixed blobs.
	static {
		String[] strings = new String[7];
		int count = 0;
		String blob = "";
		int blobLength = "".length();
		// The first blob's first part has a fixed length of 40; later part lengths are read from
		// the blob itself.
		int partLength = 40;
		// Starting at -1 lets the increment reach 0 for the first part and step over each length
		// character for later parts.
		int position = -1;
		int key = 109;
		boolean lastBlob = false;

		// The loop is entered only when the first blob has characters, since substring would
		// otherwise throw.
		if (!blob.isEmpty())
		while (true) {
			++position;
			char[] chars = blob.substring(position, position + partLength).toCharArray();

			for (int charIndex = 0; charIndex < chars.length; ++charIndex) {
				int mask;
				// The mask cycles with a period of seven over the character position inside the
				// part, and is combined with the blob's key.
				switch (charIndex % 7) {
					case 0:
						mask = 27;
						break;
					case 1:
						mask = 10;
						break;
					case 2:
						mask = 9;
						break;
					case 3:
						mask = 32;
						break;
					case 4:
						mask = 31;
						break;
					case 5:
						mask = 32;
						break;
					default:
						mask = 42;
				}

				chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
			}

			// Parts fill the seven-slot array in order across both blobs.
			strings[count++] = new String(chars).intern();

			// When more of the blob remains, the character at the new position gives the next
			// part's length.
			if ((position += partLength) < blobLength) {
				partLength = blob.charAt(position);
				continue;
			}

			// After the second blob's last part the table is complete; otherwise the second blob
			// starts with key 34 and a first part of 31.
			if (lastBlob) {
				break;
			}

			blob = "";
			blobLength = "".length();
			partLength = 31;
			position = -1;
			key = 34;
			lastBlob = true;
		}

		encodedStrings = strings;
		// The cache is sized to match the seven-entry table so decodeString can index both arrays
		// with the same slot.
		decodedStrings = new String[7];
		logger = LogManager.getLogger();
	}
}
