package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ClassFileWriter {

	private ByteStream buffer = new ByteStream(512);
	private ConstantPool constantPool;
	private FieldWriter fields;
	private MethodWriter methods;
	int maxStack;
	int maxLocals;

	public ClassFileWriter(int majorVersion, int minorVersion) {
		buffer.putInt(0xCAFEBABE);
		buffer.putShort(minorVersion);
		buffer.putShort(majorVersion);
		constantPool = new ConstantPool(buffer);
		fields = new FieldWriter(constantPool);
		methods = new MethodWriter(constantPool);
	}

	public ConstantPool getConstantPool() {
		return constantPool;
	}

	public FieldWriter getFields() {
		return fields;
	}

	public MethodWriter getMethods() {
		return methods;
	}

	public byte[] toByteArray(int access, int name, int superName, int[] interfaces, Attribute attrs) {
		String[] flags = Flags.get();
		constantPool.reset(); // writes the final constant pool count
		buffer.putShort(access);
		buffer.putShort(name);
		buffer.putShort(superName);
		writeBody: {
			if (flags != null && interfaces == null) {
				buffer.putShort(0);
			} else {
				int len = interfaces.length;
				buffer.putShort(len);
				for (int i = 0; i < len; i++) {
					buffer.putShort(interfaces[i]);
					if (flags == null) {
						break writeBody;
					}
				}
			}
			// 6: the field count, method count and attribute count
			buffer.ensureCapacity(fields.getSize() + methods.getLength() + 6);
			try {
				buffer.putShort(fields.getFieldCount());
				fields.writeTo(buffer);
				buffer.putShort(methods.getSize());
				methods.writeCode(buffer);
			} catch (IOException ex) {
				// ignored
			}
		}
		putAttribute(buffer, attrs, 0);
		return buffer.toByteArray();
	}

	public void writeTo(DataOutputStream out, int access, int name, int superName, int[] interfaces, Attribute attrs) throws IOException {
		constantPool.reset(); // writes the final constant pool count
		String[] flags = Flags.get();
		buffer.writeTo(out);
		out.writeShort(access);
		out.writeShort(name);
		out.writeShort(superName);
		writeBody: {
			if (flags != null && interfaces == null) {
				out.writeShort(0);
			} else {
				int interCount = interfaces.length;
				out.writeShort(interCount);
				for (int i = 0; i < interCount; i++) {
					out.writeShort(interfaces[i]);
					if (flags == null) {
						break writeBody;
					}
				}
			}
			out.writeShort(fields.getFieldCount());
			fields.writeTo(out);
			out.writeShort(methods.getSize());
			methods.writeCode(out);
		}
		if (flags != null) {
			if (attrs == null) {
				out.writeShort(0);
				return;
			}
			out.writeShort(attrs.getLength());
		}
		attrs.write(out);
	}

	static void putAttribute(ByteStream buffer, Attribute attr, int count) {
		String[] flags = Flags.get();
		if (flags != null) {
			if (attr == null) {
				buffer.putShort(count);
				return;
			}
			buffer.putShort(attr.getLength() + count);
		}
		DataOutputStream out = new DataOutputStream(buffer);
		try {
			attr.write(out);
			out.flush();
		} catch (IOException ex) {
			// ignored
		}
	}

	public static final class FieldWriter {

		protected ByteStream data = new ByteStream(128);
		protected ConstantPool constantPool;
		private int fieldCount;

		FieldWriter(ConstantPool cp) {
			constantPool = cp;
			fieldCount = 0;
		}

		public void addField(int access, String name, String desc, Attribute attributes) {
			addFieldIndexed(access, constantPool.addUtf8(name), constantPool.addUtf8(desc), attributes);
		}

		public void addFieldIndexed(int access, int cleanName, int desc, Attribute attributes) {
			fieldCount++;
			data.putShort(access);
			data.putShort(cleanName);
			data.putShort(desc);
			ClassFileWriter.putAttribute(data, attributes, 0);
		}

		int getFieldCount() {
			return fieldCount;
		}

		int getSize() {
			return data.getLength();
		}

		void writeTo(OutputStream out) throws IOException {
			data.writeTo(out);
		}
	}

	public static final class MethodWriter {

		protected ByteStream code = new ByteStream(256);
		protected ConstantPool constantPool;
		private int methodCount;
		protected int codeNameIndex;
		protected int exceptionsIndex;
		protected int dataNameIndex;
		private int codeOffset;
		private boolean isAbstract;
		private int handlerCountOffset;
		private int handlerCount;
		private final static String[] stringTable;
		private final static String[] decodedStringCache;
		static {
			String[] strings = new String[3];
			int count = 0;
			String packed = "";
			int packedLength = "".length();
			char chunkLength = '\u0004';
			int pos = -1;
			if (packedLength > 0)
			while (true) {
				pos++;
				char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
				int j = 0;
				do {
					int key;
					switch (j % 7) {
						case 0: key = 103; break;
						case 1: key = 64; break;
						case 2: key = 66; break;
						case 3: key = 101; break;
						case 4: key = 69; break;
						case 5: key = 11; break;
						default: key = 5; break;
					}
					chars[j] = (char) (chars[j] ^ (47 ^ key));
					j++;
				} while (j < chars.length);
				strings[count++] = new String(chars).intern();
				// each following chunk is prefixed by its length
				if ((pos += chunkLength) < packedLength) {
					chunkLength = packed.charAt(pos);
					continue;
				}
				break;
			}
			stringTable = strings;
			decodedStringCache = new String[3];
		}

		MethodWriter(ConstantPool cp) {
			constantPool = cp;
			methodCount = 0;
			codeNameIndex = 0;
			exceptionsIndex = 0;
			dataNameIndex = 0;
		}

		public void visitMethod(int access, String name, String desc, String[] exceptions, Attribute attrs) {
			String[] flags = Flags.get();
			int nameIndex = constantPool.addUtf8(name);
			int descIndex = constantPool.addUtf8(desc);
			int[] excIndexes;
			if (exceptions == null) {
				excIndexes = null;
				if (flags == null) {
					excIndexes = constantPool.addClasses(exceptions);
				}
			} else excIndexes = constantPool.addClasses(exceptions);
			visitMethodRaw(access, nameIndex, descIndex, excIndexes, attrs);
		}

		public void visitMethodRaw(int access, int nameIndex, int descIndex, int[] exceptions, Attribute attrs) {
			String[] flags = Flags.get();
			methodCount++;
			code.putShort(access);
			code.putShort(nameIndex);
			code.putShort(descIndex);
			// 0x400 is ACC_ABSTRACT: abstract methods get no code attribute
			isAbstract = flags != null && (access & 0x400) != 0;
			int attrCount = 0;
			if (flags != null) {
				attrCount = isAbstract ? 0 : 1;
				if (exceptions != null) {
					attrCount++;
				}
				putAttribute(code, attrs, attrCount);
			}
			if (exceptions != null) {
				writeExceptions(exceptions);
			}
			if (flags != null) {
				if (!isAbstract) {
					if (codeNameIndex == 0) {
						codeNameIndex = constantPool.addUtf8(decodeString(-19122, -8530));
					}
					codeOffset = code.position();
					code.putShort(codeNameIndex);
					// attribute length, max stack, max locals and code length are filled in later
					code.skip(12);
				}
				handlerCountOffset = -1;
			}
			handlerCount = 0;
		}

		private void writeExceptions(int[] exceptions) {
			String[] flags = Flags.get();
			int start;
			if (flags == null) {
				start = exceptionsIndex;
			} else {
				if (exceptionsIndex == 0) {
					exceptionsIndex = constantPool.addUtf8(decodeString(-19121, -7586));
				}
				code.putShort(exceptionsIndex);
				code.putInt(exceptions.length * 2 + 2); // attribute length
				code.putShort(exceptions.length);
				start = 0;
			}
			for (int i = start; i < exceptions.length; i++) {
				code.putShort(exceptions[i]);
				if (flags == null) {
					break;
				}
			}
		}

		public void putByte(int value) {
			code.write(value);
		}

		public void putInt(int value) {
			code.putInt(value);
		}

		public void putShort(int value) {
			code.putShort(value);
		}

		public void visitInvoke(int opcode, String owner, String name, String desc) {
int typeIndex = constantPool.addClass(owner);
int natIndex = constantPool.addNameAndType(name, desc);
int methIndex = constantPool.addMethodRef(typeIndex, natIndex);
putByte(opcode);
putShort(methIndex);

		}

		public void visitMaxs(int maxStack, int maxLocals) {
			String[] flags = Flags.get();
			if (flags != null) {
				if (isAbstract) {
					return;
				}
				code.putShortAt(codeOffset + 6, maxStack);
				code.putShortAt(codeOffset + 8, maxLocals);
				code.putIntAt(codeOffset + 10, code.position() - codeOffset - 14);
				handlerCountOffset = code.position();
				handlerCount = 0;
			}
			code.putShort(0); // exception table length, patched later
		}

		public void visitFrame(int argCount, int nLoc, int nStack, int stackElements) {
			handlerCount++;
			code.putShort(argCount);
			code.putShort(nLoc);
			code.putShort(nStack);
			code.putShort(stackElements);
		}

		public void visitAttribute(ParametersAttribute.Data attrData, Attribute attr) {
			String[] flags = Flags.get();
			if (flags != null && isAbstract) {
				return;
			}
			code.putShortAt(handlerCountOffset, handlerCount);
			int count = attrData == null ? 0 : 1;
			ClassFileWriter.putAttribute(code, attr, count);
			if (flags == null) {
				return;
			}
			if (attrData != null) {
				if (dataNameIndex == 0) {
					dataNameIndex = constantPool.addUtf8(decodeString(-19124, -16788));
				}
				code.putShort(dataNameIndex);
				byte[] bytes = attrData.getBytes();
				code.putInt(bytes.length);
				code.write(bytes);
			}
			code.putIntAt(codeOffset + 2, code.position() - codeOffset - 6);
		}

		int getSize() {
			return methodCount;
		}

		int getLength() {
			return code.getLength();
		}

		void writeCode(OutputStream out) throws IOException {
			code.writeTo(out);
		}

		private static String decodeString(int seedInt, int startValue) {
			int hash = (seedInt ^ 0xFFFFB54E) & 0xFFFF;
			if (stringTable[hash] == null) return "";
			if (decodedStringCache[hash] == null) {
				char[] chars = stringTable[hash].toCharArray();

				int background;
				switch (chars[0] & 0xFF) {
					case 0: background = 119; break;
					case 1: background = 147; break;
					case 2: background = 60; break;
					case 3: background = 255; break;
					case 4: background = 140; break;
					case 5: background = 167; break;
					case 6: background = 142; break;
					case 7: background = 66; break;
					case 8: background = 203; break;
					case 9: background = 93; break;
					case 10: background = 63; break;
					case 11: background = 30; break;
					case 12: background = 216; break;
					case 13: background = 91; break;
					case 14: background = 157; break;
					case 15: background = 113; break;
					case 16: background = 243; break;
					case 17: background = 68; break;
					case 18: background = 92; break;
					case 19: background = 247; break;
					case 20: background = 118; break;
					case 21: background = 134; break;
					case 22: background = 181; break;
					case 23: background = 151; break;
					case 24: background = 209; break;
					case 25: background = 36; break;
					case 26: background = 170; break;
					case 27: background = 54; break;
					case 28: background = 223; break;
					case 29: background = 131; break;
					case 30: background = 242; break;
					case 31: background = 161; break;
					case 32: background = 244; break;
					case 33: background = 53; break;
					case 34: background = 178; break;
					case 35: background = 193; break;
					case 36: background = 179; break;
					case 37: background = 42; break;
					case 38: background = 24; break;
					case 39: background = 32; break;
					case 40: background = 232; break;
					case 41: background = 152; break;
					case 42: background = 23; break;
					case 43: background = 196; break;
					case 44: background = 13; break;
					case 45: background = 14; break;
					case 46: background = 108; break;
					case 47: background = 97; break;
					case 48: background = 110; break;
					case 49: background = 248; break;
					case 50: background = 213; break;
					case 51: background = 195; break;
					case 52: background = 57; break;
					case 53: background = 149; break;
					case 54: background = 204; break;
					case 55: background = 205; break;
					case 56: background = 89; break;
					case 57: background = 163; break;
					case 58: background = 46; break;
					case 59: background = 116; break;
					case 60: background = 215; break;
					case 61: background = 100; break;
					case 62: background = 15; break;
					case 63: background = 253; break;
					case 64: background = 86; break;
					case 65: background = 80; break;
					case 66: background = 154; break;
					case 67: background = 219; break;
					case 68: background = 137; break;
					case 69: background = 95; break;
					case 70: background = 28; break;
					case 71: background = 122; break;
					case 72: background = 18; break;
					case 73: background = 250; break;
					case 74: background = 33; break;
					case 75: background = 65; break;
					case 76: background = 211; break;
					case 77: background = 82; break;
					case 78: background = 77; break;
					case 79: background = 10; break;
					case 80: background = 55; break;
					case 81: background = 236; break;
					case 82: background = 222; break;
					case 83: background = 9; break;
					case 84: background = 129; break;
					case 85: background = 31; break;
					case 86: background = 254; break;
					case 87: background = 146; break;
					case 88: background = 124; break;
					case 89: background = 117; break;
					case 90: background = 22; break;
					case 91: background = 227; break;
					case 92: background = 26; break;
					case 93: background = 208; break;
					case 94: background = 189; break;
					case 95: background = 75; break;
					case 96: background = 17; break;
					case 97: background = 174; break;
					case 98: background = 197; break;
					case 99: background = 224; break;
					case 100: background = 251; break;
					case 101: background = 162; break;
					case 102: background = 165; break;
					case 103: background = 94; break;
					case 104: background = 70; break;
					case 105: background = 90; break;
					case 106: background = 27; break;
					case 107: background = 135; break;
					case 108: background = 133; break;
					case 109: background = 0; break;
					case 110: background = 144; break;
					case 111: background = 240; break;
					case 112: background = 72; break;
					case 113: background = 158; break;
					case 114: background = 238; break;
					case 115: background = 228; break;
					case 116: background = 76; break;
					case 117: background = 184; break;
					case 118: background = 206; break;
					case 119: background = 172; break;
					case 120: background = 45; break;
					case 121: background = 37; break;
					case 122: background = 217; break;
					case 123: background = 221; break;
					case 124: background = 107; break;
					case 125: background = 156; break;
					case 126: background = 171; break;
					case 127: background = 2; break;
					case 128: background = 41; break;
					case 129: background = 153; break;
					case 130: background = 109; break;
					case 131: background = 105; break;
					case 132: background = 190; break;
					case 133: background = 214; break;
					case 134: background = 25; break;
					case 135: background = 220; break;
					case 136: background = 114; break;
					case 137: background = 96; break;
					case 138: background = 130; break;
					case 139: background = 58; break;
					case 140: background = 173; break;
					case 141: background = 252; break;
					case 142: background = 50; break;
					case 143: background = 164; break;
					case 144: background = 104; break;
					case 145: background = 200; break;
					case 146: background = 143; break;
					case 147: background = 12; break;
					case 148: background = 84; break;
					case 149: background = 39; break;
					case 150: background = 34; break;
					case 151: background = 136; break;
					case 152: background = 29; break;
					case 153: background = 43; break;
					case 154: background = 249; break;
					case 155: background = 79; break;
					case 156: background = 16; break;
					case 157: background = 3; break;
					case 158: background = 1; break;
					case 159: background = 201; break;
					case 160: background = 35; break;
					case 161: background = 103; break;
					case 162: background = 230; break;
					case 163: background = 132; break;
					case 164: background = 237; break;
					case 165: background = 98; break;
					case 166: background = 81; break;
					case 167: background = 101; break;
					case 168: background = 126; break;
					case 169: background = 145; break;
					case 170: background = 245; break;
					case 171: background = 40; break;
					case 172: background = 11; break;
					case 173: background = 225; break;
					case 174: background = 127; break;
					case 175: background = 202; break;
					case 176: background = 20; break;
					case 177: background = 186; break;
					case 178: background = 85; break;
					case 179: background = 6; break;
					case 180: background = 8; break;
					case 181: background = 111; break;
					case 182: background = 56; break;
					case 183: background = 128; break;
					case 184: background = 191; break;
					case 185: background = 120; break;
					case 186: background = 112; break;
					case 187: background = 102; break;
					case 188: background = 246; break;
					case 189: background = 44; break;
					case 190: background = 160; break;
					case 191: background = 187; break;
					case 192: background = 183; break;
					case 193: background = 169; break;
					case 194: background = 210; break;
					case 195: background = 139; break;
					case 196: background = 74; break;
					case 197: background = 166; break;
					case 198: background = 4; break;
					case 199: background = 207; break;
					case 200: background = 231; break;
					case 201: background = 87; break;
					case 202: background = 99; break;
					case 203: background = 67; break;
					case 204: background = 52; break;
					case 205: background = 168; break;
					case 206: background = 73; break;
					case 207: background = 175; break;
					case 208: background = 182; break;
					case 209: background = 71; break;
					case 210: background = 188; break;
					case 211: background = 155; break;
					case 212: background = 48; break;
					case 213: background = 62; break;
					case 214: background = 218; break;
					case 215: background = 226; break;
					case 216: background = 121; break;
					case 217: background = 141; break;
					case 218: background = 239; break;
					case 219: background = 199; break;
					case 220: background = 125; break;
					case 221: background = 59; break;
					case 222: background = 106; break;
					case 223: background = 38; break;
					case 224: background = 49; break;
					case 225: background = 19; break;
					case 226: background = 194; break;
					case 227: background = 241; break;
					case 228: background = 7; break;
					case 229: background = 185; break;
					case 230: background = 233; break;
					case 231: background = 51; break;
					case 232: background = 177; break;
					case 233: background = 148; break;
					case 234: background = 123; break;
					case 235: background = 21; break;
					case 236: background = 64; break;
					case 237: background = 5; break;
					case 238: background = 115; break;
					case 239: background = 159; break;
					case 240: background = 83; break;
					case 241: background = 180; break;
					case 242: background = 150; break;
					case 243: background = 198; break;
					case 244: background = 192; break;
					case 245: background = 61; break;
					case 246: background = 234; break;
					case 247: background = 229; break;
					case 248: background = 69; break;
					case 249: background = 235; break;
					case 250: background = 138; break;
					case 251: background = 78; break;
					case 252: background = 47; break;
					case 253: background = 212; break;
					case 254: background = 176; break;
					default: background = 88; break;
				}

				int evenKey = (startValue & 0xFF) - background;
				if (evenKey < 0) {
					evenKey += 256;
				}
				int oddKey = ((startValue & 0xFFFF) >>> 8) - background;
				if (oddKey < 0) {
					oddKey += 256;
				}
				for (int i = 0; i < chars.length; i++) {
					if (i % 2 == 0) {
						chars[i] = (char) (chars[i] ^ evenKey);
						evenKey = (0xFF & ((evenKey >>> 3 | evenKey << 5) ^ chars[i]));
					} else {
						chars[i] = (char) (chars[i] ^ oddKey);
						oddKey = (0xFF & ((oddKey >>> 3 | oddKey << 5) ^ chars[i]));
					}
				}
				decodedStringCache[hash] = new String(chars).intern();
			}
			return decodedStringCache[hash];
		}
	}

	public static interface Attribute {
		public int getLength();
		public void write(DataOutputStream out) throws IOException;
	}

	public static final class ConstantPool {

		ByteStream out;
		protected int startOffset;
		protected int symbolCount;

		ConstantPool(ByteStream out) {
			this.out = out;
			startOffset = out.position();
			symbolCount = 1;
			out.putShort(1); // constant pool count, patched by reset()
		}

		public int[] addClasses(String[] cl) {
			int length = cl.length;
			String[] flags = Flags.get();
			int[] intArr = new int[length];
			if (flags != null) {
				for (int i=0; i<length; i++) {
					intArr[i] = addClass(cl[i]);
				}
			}
			return intArr;
		}

		public int addClass(String className) {
			int utf8Index = addUtf8(className);
			out.write(7);
			out.putShort(utf8Index);
			return symbolCount++;
		}

		public int addClassRef(int clsRefIndex) {
			out.write(7);
			out.putShort(clsRefIndex);
			return symbolCount++;
		}

		public int addNameAndType(String name, String type) {
int nameIndex = addUtf8(name);
int typeIndex = addUtf8(type);
			return addNameAndTypeRef(nameIndex, typeIndex);
		}

		public int addNameAndTypeRef(int nameIndex, int typeIndex) {
			out.write(12);
			out.putShort(nameIndex);
			out.putShort(typeIndex);
			return symbolCount++;
		}

		public int addFieldRef(int mLibIndex, int seedIndex) {
			out.write(9);
			out.putShort(mLibIndex);
			out.putShort(seedIndex);
			return symbolCount++;
		}

		public int addMethodRef(int baseIndex, int psIndex) {
			out.write(10);
			out.putShort(baseIndex);
			out.putShort(psIndex);
			return symbolCount++;
		}

		public int addInterfaceMethodRef(int doDec, int iopPos) {
			out.write(11);
			out.putShort(doDec);
			out.putShort(iopPos);
			return symbolCount++;
		}

		public int addMethodHandle(int kind, int methResult) {
			out.write(15);
			out.write(kind);
			out.putShort(methResult);
			return symbolCount++;
		}

		public int addMethodType(int param) {
			out.write(16);
			out.putShort(param);
			return symbolCount++;
		}

		public int addInvokeDynamic(int param, int methSig) {
			out.write(18);
			out.putShort(param);
			out.putShort(methSig);
			return symbolCount++;
		}

		public int addString(String string) {
			int utf8Index = addUtf8(string);
			out.write(8);
			out.putShort(utf8Index);
			return symbolCount++;
		}

		public int addInteger(int value) {
			out.write(3);
			out.putInt(value);
			return symbolCount++;
		}

		public int addFloat(float value) {
			out.write(4);
			out.putFloat(value);
			return symbolCount++;
		}

		public int addLong(long value) {
			out.write(5);
			out.putLong(value);
			return (symbolCount += 2) - 2;
		}

		public int addDouble(double value) {
			out.write(6);
			out.putDouble(value);
			return (symbolCount += 2) - 2;
		}

		public int addUtf8(String string) {
			out.write(1);
			out.putUTF8(string);
			return symbolCount++;
		}

    	void reset() {
	        out.putShortAt(startOffset, symbolCount);
        }
	}
}
