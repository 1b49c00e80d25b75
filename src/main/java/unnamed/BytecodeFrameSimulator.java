/*
 * Simulates the types on a method's operand stack and in its local-variable slots, one JVM
 * instruction at a time. A caller passes a byte offset and the code array to step, which reads the
 * opcode and sends it by range to one of four executors. The executors push, pop and retype
 * TypeValue entries, then return the instruction's length so the caller can advance. Branch,
 * switch, return, throw, jsr and ret instructions also call protected hooks that do nothing here,
 * so subclasses can follow control flow. Reference operands are checked with checkType against
 * names taken from the ConstantPool, and messages come from a lazily decoded string table.
 */
package unnamed;

public abstract class BytecodeFrameSimulator implements MethodVisitor {
	/**
	 * Passed to every checkType call and to checkStore when a reference is tested against an
	 * expected type.
	 */
	protected ClassPool context;
	/**
	 * Turns the one- and two-byte constant indices read from instructions into tags, class names
	 * and descriptors.
	 */
	protected ConstantPool pool;
	/**
	 * Read only when opcode 176 checks the reference it pops.
	 */
	protected String descriptor;

	/**
	 * Index of the next free entry in locals, so it is also the operand stack height. A long or
	 * double takes two entries: the value and then TOP.
	 */
	protected int stackTop;
	/**
	 * Operand stack of the frame
	 */
	protected TypeValue[] locals;
	/**
	 * Local variable slots of the frame
	 */
	protected TypeValue[] stack;

	/**
	 * Filled once by the static initializer and read by decode. A null entry makes decode return
	 * an empty string.
	 */
	private static final String[] encodedStrings;
	/**
	 * Cache with the same 21 slots as encodedStrings, so each entry is decoded at most once.
	 */
	private static final String[] decodedStrings;

	static {
		// Splits the blob into chunks and stores each one as a string. Each char in a chunk is
		// XORed with key ^ mask, where mask cycles through seven constants by the char's position
		// in the chunk. The char after each chunk gives the next chunk's length. When the first
		// blob runs out, a second blob with its own key and first length is read the same way.
		String[] strings = new String[21];
		int count = 0;
		String blob = "";
		int blobLength = blob.length();
		int chunkLength = 2;
		int pos = -1;
		int key = 57;
		boolean lastBlob = false;

		// The loop runs only when the first blob has at least one char.
		if (blobLength > 0)
		while (true) {
			pos++;
			// pos sits on the length char before each chunk, so the increment above steps past it.
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 48;
						break;
					case 1:
						mask = 26;
						break;
					case 2:
						mask = 1;
						break;
					case 3:
						mask = 110;
						break;
					case 4:
						mask = 101;
						break;
					case 5:
						mask = 100;
						break;
					default:
						mask = 108;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);

			strings[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < blobLength) {
				chunkLength = blob.charAt(pos);
				continue;
			}

			// lastBlob is set after the first blob, so the loop ends when the second blob runs
			// out.
			if (lastBlob) {
				break;
			}

			blob = "";
			blobLength = blob.length();
			chunkLength = 16;
			pos = -1;
			key = 55;
			lastBlob = true;
		}

		encodedStrings = strings;
		decodedStrings = new String[21];
	}

	/**
	 * Allocates both TypeValue arrays at the given sizes and starts with an empty operand stack
	 * (stackTop 0).
	 */
	public BytecodeFrameSimulator(ClassPool context, ConstantPool pool, int maxLocals, int maxStack, String descriptor) {
		this.context = context;
		this.pool = pool;
		this.descriptor = descriptor;

		this.stackTop = 0;
		this.locals = TypeValue.createArray(maxLocals);
		this.stack = TypeValue.createArray(maxStack);
	}

	/**
	 * Shares context, pool and descriptor with other and keeps its stack height. It builds new
	 * arrays of the same lengths with TypeValue.createArray, so later writes do not touch other's
	 * arrays.
	 */
	public BytecodeFrameSimulator(BytecodeFrameSimulator other) {
		this.context = other.context;
		this.pool = other.pool;
		this.descriptor = other.descriptor;

		this.stackTop = other.stackTop;
		this.locals = TypeValue.createArray(other.locals.length);
		this.stack = TypeValue.createArray(other.stack.length);
	}

	/**
	 * Returns the length in bytes of the instruction at intI, after applying its effect on types.
	 * Callers add the result to intI to reach the next instruction.
	 */
	protected int step(int intI, byte[] data) throws AnalyzerException {
		try {
			// Masked because Java bytes are signed. Opcodes below 54 are constants and loads; 54
			// to 95 are stores and stack shuffles; 96 to 147 are arithmetic and conversions; all
			// others are comparisons, branches, returns, field access, calls and object creation.
			int opcode = data[intI] & 0xFF;

			if (opcode < 54) {
				return executeLoads(intI, data, opcode);
			} else if (opcode < 96) {
				return executeStores(intI, data, opcode);
			} else if (opcode < 148) {
				return executeArithmetic(intI, data, opcode);
			} else {
				return executeControl(intI, data, opcode);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// An operand stack overflow or underflow, or a read past the end of the code, becomes
			// an AnalyzerException with the original message appended.
			throw new AnalyzerException(decode(-3882, 10392) + e.getMessage(), e);
		}
	}

	// Conditional branches
	protected void visitOperand(int intI, byte[] data, int offset) throws AnalyzerException {}
	// Unconditional jumps
	protected void visitTypeOperand(int intI, byte[] data, int offset) throws AnalyzerException {}
	// Return instructions
	protected void visitSimple(int intI, byte[] data) throws AnalyzerException {}
	// athrow
	protected void visitSimpleWide(int intI, byte[] data) throws AnalyzerException {}
	/**
	 * Gets the number of jump entries, the offset in data of the first entry, and the default
	 * branch offset.
	 */
	protected void visitTableSwitch(int intI, byte[] data, int count, int baseIndex, int defaultOffset) throws AnalyzerException {}
	protected void visitLookupSwitch(int intI, byte[] data, int count, int baseIndex, int defaultOffset) throws AnalyzerException {}
	// jsr, jsr_w
	protected void visitVarInsn(int intI, byte[] data) throws AnalyzerException {}
	// ret
	protected void visitFieldInsn(int intI, byte[] data) throws AnalyzerException {}

	/**
	 * Pushes the type produced by a constant, a local load or an array load onto the operand
	 * stack, and returns the instruction length.
	 */
	private int executeLoads(int intI, byte[] data, int opcode_i) throws AnalyzerException {
		TypeValue[] values = this.locals;

		switch (opcode_i) {
			case 0:
				return 1;
			case 1:
				// aconst_null gets a fresh NullValue, not a shared constant.
				values[this.stackTop++] = new TypeValue.NullValue();
				return 1;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				values[this.stackTop++] = TypeValue.INT;
				return 1;
			case 9:
			case 10:
				// lconst_0 and lconst_1 push LONG followed by TOP, because a long fills two stack
				// entries.
				values[this.stackTop++] = TypeValue.LONG;
				values[this.stackTop++] = TypeValue.TOP;
				return 1;
			case 11:
			case 12:
			case 13:
				values[this.stackTop++] = TypeValue.FLOAT;
				return 1;
			case 14:
			case 15:
				values[this.stackTop++] = TypeValue.DOUBLE;
				values[this.stackTop++] = TypeValue.TOP;
				return 1;
			case 16:
			case 17:
				values[this.stackTop++] = TypeValue.INT;
				// bipush (16) carries one operand byte and sipush (17) two, so the lengths are 2
				// and 3.
				return opcode_i == 17 ? 3 : 2;
			case 18:
				// ldc uses a one-byte pool index; ldc_w and ldc2_w below use two bytes.
				pushTypedLocal(data[intI + 1] & 0xFF);
				return 2;
			case 19:
			case 20:
				pushTypedLocal(ByteUtils.readUnsignedShort(data, intI + 1));
				return 3;
			case 21:
				// iload through dload push a fixed type picked by the opcode. The slot's contents
				// are not read.
				return applyBinary(TypeValue.INT, data, intI);
			case 22:
				return applyBinary(TypeValue.LONG, data, intI);
			case 23:
				return applyBinary(TypeValue.FLOAT, data, intI);
			case 24:
				return applyBinary(TypeValue.DOUBLE, data, intI);
			case 25:
				// aload copies the exact reference type held in the named slot of stack.
				return pushConstant(data[intI + 1] & 0xFF);
			case 26:
			case 27:
			case 28:
			case 29:
				values[this.stackTop++] = TypeValue.INT;
				return 1;
			case 30:
			case 31:
			case 32:
			case 33:
				values[this.stackTop++] = TypeValue.LONG;
				values[this.stackTop++] = TypeValue.TOP;
				return 1;
			case 34:
			case 35:
			case 36:
			case 37:
				values[this.stackTop++] = TypeValue.FLOAT;
				return 1;
			case 38:
			case 39:
			case 40:
			case 41:
				values[this.stackTop++] = TypeValue.DOUBLE;
				values[this.stackTop++] = TypeValue.TOP;
				return 1;
			case 42:
			case 43:
			case 44:
			case 45:
				// aload_0 to aload_3 read slots 0 to 3. For example, 44 gives slot 2.
				values[this.stackTop++] = this.stack[opcode_i - 42];
				return 1;
			case 46:
				// iaload pops the index and the array and pushes an int, a net change of -1. With
				// stackTop 5, stackTop becomes 4 and entry 3 becomes INT.
				values[--this.stackTop - 1] = TypeValue.INT;
				return 1;
			case 47:
				// laload pops two entries and pushes two, so the height stays the same and only
				// the types change.
				values[this.stackTop - 2] = TypeValue.LONG;
				values[this.stackTop - 1] = TypeValue.TOP;
				return 1;
			case 48:
				values[--this.stackTop - 1] = TypeValue.FLOAT;
				return 1;
			case 49:
				values[this.stackTop - 2] = TypeValue.DOUBLE;
				values[this.stackTop - 1] = TypeValue.TOP;
				return 1;
			case 50: {
				// The array reference is replaced by its element type
				int top = --this.stackTop - 1;
				TypeValue array = values[top];
				values[top] = TypeValue.ArrayType.componentOf(array);
				return 1;
			}
			case 51:
			case 52:
			case 53:
				values[--this.stackTop - 1] = TypeValue.INT;
				return 1;
			default:
				// Reached only for opcodes 0 to 53 not listed above, since step sends nothing else
				// here.
				throw new RuntimeException(decode(-3877, 6883));
		}
	}

	/**
	 * Pushes the type of the pool constant at index i, chosen by its tag: 3 gives INT, 4 FLOAT, 5
	 * LONG plus TOP, and 6 DOUBLE plus TOP. Tags 7 and 8 (Class and String entries in the
	 * class-file format) push an ObjectValue named by a decoded string. Any other tag throws, with
	 * the tag appended to the message.
	 */
	private void pushTypedLocal(int i) {
		TypeValue[] values = this.locals;
		int tag = this.pool.getTagAt(i);

		if (tag == 8) {
			values[this.stackTop++] = new TypeValue.ObjectValue(decode(-3895, 1763));
			return;
		}

		if (tag == 3) {
			values[this.stackTop++] = TypeValue.INT;
			return;
		}

		if (tag == 4) {
			values[this.stackTop++] = TypeValue.FLOAT;
			return;
		}

		if (tag == 5) {
			values[this.stackTop++] = TypeValue.LONG;
			values[this.stackTop++] = TypeValue.TOP;
			return;
		}

		if (tag == 6) {
			values[this.stackTop++] = TypeValue.DOUBLE;
			values[this.stackTop++] = TypeValue.TOP;
			return;
		}

		if (tag == 7) {
			values[this.stackTop++] = new TypeValue.ObjectValue(decode(-3883, -1087));
			return;
		}

		throw new RuntimeException(decode(-3896, -22329) + tag);
	}

	/**
	 * Reads the one-byte slot operand that follows the opcode.
	 */
	private int applyBinary(TypeValue type, byte[] data, int intI) {
		int index = data[intI + 1] & 255;
		return this.applyUnary(index, type);
	}

	/**
	 * Pushes type, then TOP when isWide is true. Returns 2, the length of the narrow load form;
	 * executeWide discards this result.
	 */
	private int applyUnary(int index, TypeValue type) {
		this.locals[this.stackTop++] = type;

		if (type.isWide()) {
			this.locals[this.stackTop++] = TypeValue.TOP;
		}

		return 2;
	}

	/**
	 * Pushes the type currently in slot index of stack and returns 2, the length of aload.
	 */
	private int pushConstant(int index) {
		this.locals[this.stackTop++] = this.stack[index];
		return 2;
	}

	/**
	 * Writes popped types into slots, or rearranges and drops operand stack entries, and returns
	 * the instruction length.
	 */
	private int executeStores(int intI, byte[] data, int opcode_i) throws AnalyzerException {
		TypeValue[] values = this.locals;

		switch (opcode_i) {
			case 54:
				return storeLocal(intI, data, TypeValue.INT);
			case 55:
				return storeLocal(intI, data, TypeValue.LONG);
			case 56:
				return storeLocal(intI, data, TypeValue.FLOAT);
			case 57:
				return storeLocal(intI, data, TypeValue.DOUBLE);
			case 58:
				// astore keeps the popped reference's exact type instead of writing a fixed
				// primitive.
				return popToHelper(data[intI + 1] & 0xFF);
			case 59:
			case 60:
			case 61:
			case 62:
				// istore_0 to istore_3 write slot opcode - 59.
				this.stack[opcode_i - 59] = TypeValue.INT;
				--this.stackTop;
				return 1;
			case 63:
			case 64:
			case 65:
			case 66: {
				int slot = opcode_i - 63;
				// A long needs two slots: lstore_2 (65) writes LONG to slot 2 and TOP to slot 3,
				// and pops two entries.
				this.stack[slot] = TypeValue.LONG;
				this.stack[slot + 1] = TypeValue.TOP;
				this.stackTop -= 2;
				return 1;
			}
			case 67:
			case 68:
			case 69:
			case 70:
				this.stack[opcode_i - 67] = TypeValue.FLOAT;
				--this.stackTop;
				return 1;
			case 71:
			case 72:
			case 73:
			case 74: {
				int slot = opcode_i - 71;
				this.stack[slot] = TypeValue.DOUBLE;
				this.stack[slot + 1] = TypeValue.TOP;
				this.stackTop -= 2;
				return 1;
			}
			case 75:
			case 76:
			case 77:
			case 78:
				// astore_0 to astore_3 use the same path as astore, with the slot taken from the
				// opcode.
				popToHelper(opcode_i - 75);
				return 1;
			case 79:
			case 80:
			case 81:
			case 82:
				// Wide array stores pop one slot more
				this.stackTop -= (opcode_i == 80 || opcode_i == 82) ? 4 : 3;
				return 1;
			case 83:
				// aastore has the array at stackTop-3, the index at stackTop-2 and the value at
				// stackTop-1. checkStore checks the value against the array before all three are
				// popped.
				TypeValue.ArrayType.checkStore(values[this.stackTop - 3], values[this.stackTop - 1], this.context);
				this.stackTop -= 3;
				return 1;
			case 84:
			case 85:
			case 86:
				// bastore, castore and sastore pop the array, the index and a one-entry value.
				this.stackTop -= 3;
				return 1;
			case 87:
				--this.stackTop;
				return 1;
			case 88:
				this.stackTop -= 2;
				return 1;
			case 89:
				// dup writes a copy of the top entry into the free entry above it.
				values[this.stackTop] = values[this.stackTop - 1];
				++this.stackTop;
				return 1;
			case 90:
			case 91: {
				// dup_x1 uses depth 2 and dup_x2 depth 3. Those entries move up one place, then
				// the copy of the top goes beneath them. Example: [a,b] with stackTop 2 shifts to
				// [a,a,b], then entry 0 takes b, giving [b,a,b] with stackTop 3.
				int depth = opcode_i - 90 + 2;
				shiftStack(1, depth);
				values[this.stackTop - depth] = values[this.stackTop];
				++this.stackTop;
				return 1;
			}
			case 92:
				shiftStack(2, 2);
				// dup2 copies the top two entries two places up, so [a,b] becomes [a,b,a,b].
				this.stackTop += 2;
				return 1;
			case 93:
			case 94: {
				// dup2_x1 uses depth 3 and dup2_x2 depth 4. Those entries move up two places, then
				// the two moved top entries are copied beneath them.
				int depth = opcode_i - 93 + 3;
				shiftStack(2, depth);
				values[this.stackTop - depth] = values[this.stackTop];
				values[this.stackTop - depth + 1] = values[this.stackTop + 1];
				this.stackTop += 2;
				return 1;
			}
			case 95: {
				int top = this.stackTop - 1;
				// swap exchanges the top two entries in place, and the height does not change.
				TypeValue swapped = values[top];
				values[top] = values[top - 1];
				values[top - 1] = swapped;
				return 1;
			}
			default:
				throw new RuntimeException(decode(-3886, 11073));
		}
	}

	private int storeLocal(int intI, byte[] data, TypeValue type) {
		int index = data[intI + 1] & 255;
		return this.storeValue(index, type);
	}

	/**
	 * Pops one entry and writes type into slot index. A wide type pops a second entry and writes
	 * TOP into slot index + 1. Returns 2, the length of the narrow store form.
	 */
	private int storeValue(int index, TypeValue type) {
		--this.stackTop;
		this.stack[index] = type;

		if (type.isWide()) {
			--this.stackTop;
			this.stack[index + 1] = TypeValue.TOP;
		}

		return 2;
	}

	/**
	 * Pops the top entry into slot index, keeping its exact type.
	 */
	private int popToHelper(int index) {
		--this.stackTop;
		this.stack[index] = this.locals[this.stackTop];
		return 2;
	}

	/**
	 * Copies the top `from` entries `amount` places upward. It works from the highest entry down,
	 * so no entry is overwritten before it is copied. There must be room above stackTop, and
	 * stackTop is left for the caller to adjust.
	 */
	private void shiftStack(int amount, int from) {
		TypeValue[] stackCopy = this.locals;
		int i = this.stackTop - 1;
		int end = i - from;

		while (i > end) {
			stackCopy[i + amount] = stackCopy[i];
			--i;
		}
	}

	/**
	 * Handles arithmetic and conversion opcodes 96 to 147 and returns the instruction length.
	 */
	private int executeArithmetic(int intI, byte[] data, int opcode_i) {
		if (opcode_i <= 131) {
			// Plain arithmetic only changes the stack height
			this.stackTop += STACK_EFFECTS[opcode_i];
			return 1;
		}

		switch (opcode_i) {
			case 132:
				// iinc changes a local's value but not its type; its index and constant make it 3
				// bytes long.
				return 3;
			case 133:
				// i2l: the int entry becomes LONG and a TOP is pushed above it.
				this.locals[this.stackTop - 1] = TypeValue.LONG;
				this.locals[this.stackTop] = TypeValue.TOP;
				++this.stackTop;
				return 1;
			case 134:
				this.locals[this.stackTop - 1] = TypeValue.FLOAT;
				return 1;
			case 135:
				this.locals[this.stackTop - 1] = TypeValue.DOUBLE;
				this.locals[this.stackTop] = TypeValue.TOP;
				++this.stackTop;
				return 1;
			case 136:
				// l2i: the two long entries collapse into one INT.
				this.locals[--this.stackTop - 1] = TypeValue.INT;
				return 1;
			case 137:
				this.locals[--this.stackTop - 1] = TypeValue.FLOAT;
				return 1;
			case 138:
				// l2d keeps the same width, so only the lower entry is retyped and the TOP above
				// it stays.
				this.locals[this.stackTop - 2] = TypeValue.DOUBLE;
				return 1;
			case 139:
				this.locals[this.stackTop - 1] = TypeValue.INT;
				return 1;
			case 140:
				this.locals[this.stackTop - 1] = TypeValue.LONG;
				this.locals[this.stackTop] = TypeValue.TOP;
				++this.stackTop;
				return 1;
			case 141:
				this.locals[this.stackTop - 1] = TypeValue.DOUBLE;
				this.locals[this.stackTop] = TypeValue.TOP;
				++this.stackTop;
				return 1;
			case 142:
				this.locals[--this.stackTop - 1] = TypeValue.INT;
				return 1;
			case 143:
				this.locals[this.stackTop - 2] = TypeValue.LONG;
				return 1;
			case 144:
				this.locals[--this.stackTop - 1] = TypeValue.FLOAT;
				return 1;
			case 145:
			case 146:
			case 147:
				return 1;
			default:
				throw new RuntimeException(decode(-3877, 6883));
		}
	}

	private int executeControl(int intI, byte[] data, int opcode_i) throws AnalyzerException {
		switch (opcode_i) {
			case 148:
				// lcmp pops two longs (four entries) and pushes an INT, a net change of -3.
				this.locals[this.stackTop - 4] = TypeValue.INT;
				this.stackTop -= 3;
				return 1;
			case 149:
			case 150:
				// fcmpl and fcmpg pop two floats and push an INT.
				this.locals[--this.stackTop - 1] = TypeValue.INT;
				return 1;
			case 151:
			case 152:
				// dcmpl and dcmpg pop two doubles (four entries) and push an INT, like lcmp.
				this.locals[this.stackTop - 4] = TypeValue.INT;
				this.stackTop -= 3;
				return 1;
			case 153:
			case 154:
			case 155:
			case 156:
			case 157:
			case 158:
				// Single-operand if branches pop one int. The hook gets the signed 16-bit offset,
				// which is relative to intI.
				--this.stackTop;
				visitOperand(intI, data, ByteUtils.readShort(data, intI + 1));
				return 3;
			case 159:
			case 160:
			case 161:
			case 162:
			case 163:
			case 164:
			case 165:
			case 166:
				// Two-operand compare branches pop both operands before the hook runs.
				this.stackTop -= 2;
				visitOperand(intI, data, ByteUtils.readShort(data, intI + 1));
				return 3;
			case 167:
				// goto changes no stack types; the hook gets its signed 16-bit offset.
				visitTypeOperand(intI, data, ByteUtils.readShort(data, intI + 1));
				return 3;
			case 168:
				visitVarInsn(intI, data);
				return 3;
			case 169: // ret
				visitFieldInsn(intI, data);
				return 2;
			case 170: { // tableswitch
				--this.stackTop;
				// Switch operands start at the next 4-byte boundary after the opcode, so the
				// default offset is at base-4, low at base and high at base+4. Example: intI 10
				// gives base 16, the default at 12, low at 16, high at 20 and the jump table at
				// 24.
				int base = (intI & ~3) + 8;
				int low = ByteUtils.readInt(data, base);
				int count = ByteUtils.readInt(data, base + 4) - low + 1;
				visitTableSwitch(intI, data, count, base + 8, ByteUtils.readInt(data, base - 4));
				// Length runs from intI to the end of the table. With intI 10, low 0 and high 2:
				// count 3, so 12 + 16 - 2 = 26, ending at 36.
				return count * 4 + 16 - (intI & 3);
			}
			case 171: { // lookupswitch
				--this.stackTop;
				int base = (intI & ~3) + 8;
				// For lookupswitch, base holds the pair count and the 8-byte match/offset pairs
				// start at base+4.
				int pairs = ByteUtils.readInt(data, base);
				visitLookupSwitch(intI, data, pairs, base + 4, ByteUtils.readInt(data, base - 4));
				// Example: intI 10 with 2 pairs gives 16 + 12 - 2 = 26, ending at 36 = 20 + 16.
				return pairs * 8 + 12 - (intI & 3);
			}
			case 172:
				// ireturn pops one entry before the hook runs; lreturn and dreturn pop two.
				--this.stackTop;
				visitSimple(intI, data);
				return 1;
			case 173:
				this.stackTop -= 2;
				visitSimple(intI, data);
				return 1;
			case 174:
				--this.stackTop;
				visitSimple(intI, data);
				return 1;
			case 175:
				this.stackTop -= 2;
				visitSimple(intI, data);
				return 1;
			case 176:
				// areturn pops the reference and checks it against descriptor before the hook
				// runs.
				this.locals[--this.stackTop].checkType(this.descriptor, this.context);
				visitSimple(intI, data);
				return 1;
			case 177:
				visitSimple(intI, data);
				return 1;
			case 178:
				// getstatic and getfield share executeFieldLoad; putstatic and putfield share
				// executeFieldAccess. The flag says whether a receiver object is on the stack.
				return executeFieldLoad(intI, data, false);
			case 179:
				return executeFieldAccess(intI, data, false);
			case 180:
				return executeFieldLoad(intI, data, true);
			case 181:
				return executeFieldAccess(intI, data, true);
			case 182:
			// invokevirtual and invokespecial pop a receiver; invokestatic below does not.
			case 183:
				return executeInvoke(intI, data, true);
			case 184:
				return executeInvoke(intI, data, false);
			case 185:
				return executeInvokeInterface(intI, data);
			case 186:
				return executeInvokeDynamic(intI, data);
			case 187: { // new
				int no = ByteUtils.readUnsignedShort(data, intI + 1);
				// new pushes an Uninitialized entry tagged with this instruction's offset.
				// executeInvoke uses that offset to mark every copy initialized.
				this.locals[this.stackTop++] = new TypeValue.Uninitialized(intI, this.pool.getClassName(no));
				return 3;
			}
			case 188:
				return executeNewArray(intI, data);
			case 189: { // anewarray
				int k2 = ByteUtils.readUnsignedShort(data, intI + 1);
				String ktype = this.pool.getClassName(k2).replace('.', '/');
				// An element name that is already an array descriptor is kept; any other name is
				// wrapped in a decoded prefix. Either way the count on top becomes the array
				// reference.
				if (ktype.charAt(0) == '[') {
					ktype = "" + ktype;
				} else {
					ktype = decode(-3888, -27885) + ktype + "";
				}
				this.locals[this.stackTop - 1] = new TypeValue.ObjectValue(ktype);
				return 3;
			}
			case 190: // arraylength
				// arraylength checks the top entry against a decoded type name, then replaces it
				// with INT.
				this.locals[this.stackTop - 1].checkType(decode(-3885, 12589), this.context);
				this.locals[this.stackTop - 1] = TypeValue.INT;
				return 1;
			case 191: // athrow
				// athrow pops the thrown value and checks it against a decoded type name before
				// the hook runs.
				this.locals[--this.stackTop].checkType(decode(-3887, -10628), this.context);
				visitSimpleWide(intI, data);
				return 1;
			case 192: { // checkcast
				int index = ByteUtils.readUnsignedShort(data, intI + 1);
				String type = this.pool.getClassName(index);
				// Only array names have '.' turned into '/'; plain class names are kept as the
				// pool returns them.
				if (type.charAt(0) == '[') {
					type = type.replace('.', '/');
				}
				this.locals[this.stackTop - 1] = new TypeValue.ObjectValue(type);
				return 3;
			}
			case 193: // instanceof
				this.locals[this.stackTop - 1] = TypeValue.INT;
				return 3;
			case 194:
			case 195:
				// monitorenter and monitorexit pop only the lock reference.
				--this.stackTop;
				return 1;
			case 196:
				return executeWide(intI, data);
			case 197:
				return executeMultiArray(intI, data);
			case 198:
			case 199:
				--this.stackTop;
				// ifnull and ifnonnull pop one reference and report a 16-bit offset, like the
				// other single-operand branches.
				visitOperand(intI, data, ByteUtils.readShort(data, intI + 1));
				return 3;
			case 200:
				// goto_w carries a 32-bit offset, making it 5 bytes long.
				visitTypeOperand(intI, data, ByteUtils.readInt(data, intI + 1));
				return 5;
			case 201:
				visitVarInsn(intI, data);
				return 5;
			default:
				// Any other opcode counts as one byte with no effect on types.
				return 1;
		}
	}

	/**
	 * The lengths returned include the wide prefix: 4 for loads, stores and ret, and 6 for iinc,
	 * which has a two-byte index and a two-byte constant.
	 */
	private int executeWide(int intI, byte[] data) throws AnalyzerException {
		// The modified opcode follows the prefix, and its two-byte slot index starts at intI+2.
		int opcode = data[intI + 1] & 255;

		switch (opcode) {
			case 21:
				loadTypedIndexed(intI, data, TypeValue.INT);
				return 4;
			case 22:
				loadTypedIndexed(intI, data, TypeValue.LONG);
				return 4;
			case 23:
				loadTypedIndexed(intI, data, TypeValue.FLOAT);
				return 4;
			case 24:
				loadTypedIndexed(intI, data, TypeValue.DOUBLE);
				return 4;
			case 25:
				pushConstant(ByteUtils.readUnsignedShort(data, intI + 2));
				return 4;
			case 54:
				storeTypedIndexed(intI, data, TypeValue.INT);
				return 4;
			case 55:
				storeTypedIndexed(intI, data, TypeValue.LONG);
				return 4;
			case 56:
				storeTypedIndexed(intI, data, TypeValue.FLOAT);
				return 4;
			case 57:
				storeTypedIndexed(intI, data, TypeValue.DOUBLE);
				return 4;
			case 58:
				popToHelper(ByteUtils.readUnsignedShort(data, intI + 2));
				return 4;
			case 132:
				return 6;
			case 169:
				visitFieldInsn(intI, data);
				return 4;
			default:
				// Only load, store, iinc and ret may follow the wide prefix; the opcode is
				// appended to the message.
				throw new RuntimeException(decode(-3879, 31898) + opcode);
		}
	}

	private void loadTypedIndexed(int intI, byte[] data, TypeValue type) {
		applyUnary(ByteUtils.readUnsignedShort(data, intI + 2), type);
	}

	private void storeTypedIndexed(int intI, byte[] data, TypeValue type) {
		storeValue(ByteUtils.readUnsignedShort(data, intI + 2), type);
	}

	/**
	 * Handles putstatic and putfield. The value lies above the receiver, so it is popped first,
	 * taking as many entries as DescriptorRemapper.dataSize reports for the field type. Only then
	 * is the receiver checked.
	 */
	private int executeFieldAccess(int intI, byte[] data, boolean hasReceiver) throws AnalyzerException {
		int intJ = ByteUtils.readUnsignedShort(data, intI + 1);
		String type = this.pool.getFieldDescriptor(intJ);
		this.stackTop -= DescriptorRemapper.dataSize(type);
		char first = type.charAt(0);
		if (first == 'L') {
			// An 'L' type is checked by its dotted class name without 'L' and ';', and an array
			// type by its full descriptor. Primitive values are not checked.
			this.locals[this.stackTop].checkType(descriptorSubstring(type, 0), this.context);
		} else if (first == '[') {
			this.locals[this.stackTop].checkType(type, this.context);
		}

		this.checkReceiver(hasReceiver, intJ);
		return 3;
	}

	/**
	 * The receiver is popped before the field's type is pushed, so the value takes the receiver's
	 * place. A field descriptor has no '(', so it is read from index 0.
	 */
	private int executeFieldLoad(int intI, byte[] data, boolean hasReceiver) throws AnalyzerException {
		int intJ = ByteUtils.readUnsignedShort(data, intI + 1);
		checkReceiver(hasReceiver, intJ);
		applyMethodDescriptor(this.pool.getFieldDescriptor(intJ));
		return 3;
	}

	/**
	 * When hasReceiver is set, pops the object reference and checks it against the class named by
	 * pool entry i.
	 */
	private void checkReceiver(boolean hasReceiver, int i) throws AnalyzerException {
		if (hasReceiver) {
			String typeName = pool.getRefClassName(i);
			locals[--stackTop].checkType(typeName, context);
		}
	}

	/**
	 * Handles newarray, whose one-byte type code 4 to 11 picks the element type name; any other
	 * code throws. The count on top becomes the array reference, so the height does not change.
	 */
	private int executeNewArray(int intI, byte[] data) {
		String text;
		int top = this.stackTop - 1;
		switch (data[intI + 1] & 255) {
			case 4:
				text = decode(-3873, 10003);
				break;
			case 5:
				text = decode(-3876, 12825);
				break;
			case 6:
				text = decode(-3884, -6322);
				break;
			case 7:
				text = decode(-3878, -18232);
				break;
			case 8:
				text = decode(-3875, 32097);
				break;
			case 9:
				text = decode(-3890, -26468);
				break;
			case 10:
				text = decode(-3880, -16465);
				break;
			case 11:
				text = decode(-3874, -12035);
				break;
			default:
				throw new RuntimeException(decode(-3894, 11273));
		}

		this.locals[top] = new TypeValue.ObjectValue(text);
		return 2;
	}

	private int executeMultiArray(int intI, byte[] data) {
		int descId = ByteUtils.readUnsignedShort(data, intI + 1);
		int dimensions = data[intI + 3] & 255;
		// Pops one count per dimension and pushes one reference. With 3 dimensions, stackTop drops
		// by 2 and the remaining top entry becomes the array type.
		stackTop -= dimensions - 1;
		String descArray = pool.getClassName(descId).replace('.', '/');

		locals[stackTop - 1] = new TypeValue.ObjectValue(descArray);
		return 4;
	}

	/**
	 * Arguments lie above the receiver, so they are popped before it. Then the return type is
	 * pushed and 3 is returned.
	 */
	private int executeInvoke(int intI, byte[] data, boolean hasReceiver) throws AnalyzerException {
		int intJ = ByteUtils.readUnsignedShort(data, intI + 1);
		String desc = this.pool.getMethodDescriptor(intJ);
		popArguments(desc, 1);
		if (hasReceiver) {
			String typeName = this.pool.getMethodClassName(intJ);
			--this.stackTop;
			TypeValue tv = this.locals[this.stackTop];
			// Calling a constructor initializes every copy of the receiver
			if (tv instanceof TypeValue.UninitializedThis && tv.isUninitialized()) {
				this.applyTypeToAll(tv, ((TypeValue.UninitializedThis) tv).getMarker());
			} else if (tv instanceof TypeValue.Uninitialized) {
				this.applyTypeToAll(tv, ((TypeValue.Uninitialized) tv).getOffset());
			}

			// Runs after the initialized marking, and checks the receiver against the class that
			// declares the method.
			tv.checkType(typeName, this.context);
		}

		this.applyMethodDescriptor(desc);
		return 3;
	}

	/**
	 * Calls markInitialized with marker on oldType, on every live operand stack entry and on every
	 * slot, so copies made by dup or store are updated together.
	 */
	private void applyTypeToAll(TypeValue oldType, int marker) {
		oldType.markInitialized(marker);

		for (int i = 0; i < this.stackTop; ++i) {
			this.locals[i].markInitialized(marker);
		}

		for (int i = 0; i < this.stack.length; ++i) {
			this.stack[i].markInitialized(marker);
		}
	}

	/**
	 * invokeinterface is 5 bytes: a two-byte index followed by two more operand bytes.
	 */
	private int executeInvokeInterface(int intI, byte[] data) throws AnalyzerException {
		int intJ = ByteUtils.readUnsignedShort(data, intI + 1);
		String desc = pool.getInterfaceDescriptor(intJ);
		popArguments(desc, 1);
		String typeName = pool.getInterfaceClassName(intJ);
		locals[--stackTop].checkType(typeName, context);
		applyMethodDescriptor(desc);
		return 5;
	}

	/**
	 * invokedynamic has no receiver; only the arguments are popped before the result is pushed.
	 */
	private int executeInvokeDynamic(int intI, byte[] data) throws AnalyzerException {
		int intJ = ByteUtils.readUnsignedShort(data, intI + 1);
		String type = this.pool.getDynamicDescriptor(intJ);
		this.popArguments(type, 1);
		this.applyMethodDescriptor(type);
		return 5;
	}

	/**
	 * Pushes the value type of a field descriptor or the return type of a method descriptor.
	 */
	private void applyMethodDescriptor(String desc) {
		// The return type of a method descriptor begins after ')'. If there is no ')', indexOf
		// returns -1, intA becomes 0 and the call throws with the descriptor appended.
		int intA = 0;
		if (desc.charAt(0) == '(') {
			intA = desc.indexOf(')') + 1;
			if (intA < 1) {
				throw new IndexOutOfBoundsException(decode(-3893, -20861) + desc);
			}
		}

		TypeValue[] values = this.locals;
		int top = this.stackTop;
		// Example: "(I)Ljava/lang/String;" gives intA 3 and 'L', so an ObjectValue named
		// java.lang.String is pushed and stackTop rises by 1.
		switch (desc.charAt(intA)) {
			case 'D':
				values[top] = TypeValue.DOUBLE;
				values[top + 1] = TypeValue.TOP;
				this.stackTop += 2;
				return;
			case 'F':
				values[top] = TypeValue.FLOAT;
				break;
			case 'J':
				values[top] = TypeValue.LONG;
				values[top + 1] = TypeValue.TOP;
				this.stackTop += 2;
				return;
			case 'L':
				values[top] = new TypeValue.ObjectValue(descriptorSubstring(desc, intA));
				break;
			case 'V':
				return;
			case '[':
				values[top] = new TypeValue.ObjectValue(desc.substring(intA));
				break;
			default:
				values[top] = TypeValue.INT;
				break;
		}

		++this.stackTop;
	}

	/**
	 * Drops the char at i and the last char, then turns '/' into '.'. This relies on the type
	 * running to the end of desc, which holds for field types and return types.
	 */
	private static String descriptorSubstring(String desc, int i) {
		return desc.substring(i + 1, desc.length() - 1).replace('/', '.');
	}

	/**
	 * Pops the arguments of a method descriptor, starting at the argument at index i,
	 * and checks reference arguments against their declared types.
	 */
	private void popArguments(String desc, int i) throws AnalyzerException {
		// Each call finds the end of one argument, recurses for the next, then pops its own
		// entries. The last argument is therefore popped first, matching the stack order. Example
		// "(IJLjava/lang/String;)V": the String is popped and checked as java.lang.String, then
		// two entries for J, then one for I.
		char type = desc.charAt(i);
		if (type == ')') {
			return;
		}

		int end = i;
		boolean isArray = false;
		while (type == '[') {
			isArray = true;
			end++;
			type = desc.charAt(end);
		}

		if (type == 'L') {
			end = desc.indexOf(';', end) + 1;
			if (end <= 0) {
				throw new IndexOutOfBoundsException(decode(-3881, -28332));
			}
		} else {
			end++;
		}

		// Later arguments lie above this one on the stack
		this.popArguments(desc, end);

		// An array reference is one entry, even when its elements are long or double.
		if (!isArray && (type == 'J' || type == 'D')) {
			this.stackTop -= 2;
		} else {
			--this.stackTop;
		}

		if (isArray) {
			this.locals[this.stackTop].checkType(desc.substring(i, end), this.context);
		} else if (type == 'L') {
			this.locals[this.stackTop].checkType(desc.substring(i + 1, end - 1).replace('/', '.'), this.context);
		}
	}

	/**
	 * Returns the table string chosen by id, decoding it with seed on first use and caching the
	 * result.
	 */
	private static String decode(int id, int seed) {
		// Mixes id with a constant and keeps 16 bits to get the table index.
		int index = (id ^ 0xfffff0da) & 0xffff;
		if (encodedStrings[index] == null) return "";
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int key;
			// The decode key comes from the low byte of the first encoded char, looked up in a
			// fixed 256-case table.
			switch (chars[0] & 0xff) {
				case 0: key = 233; break;
				case 1: key = 116; break;
				case 2: key = 35; break;
				case 3: key = 37; break;
				case 4: key = 109; break;
				case 5: key = 219; break;
				case 6: key = 241; break;
				case 7: key = 205; break;
				case 8: key = 86; break;
				case 9: key = 136; break;
				case 10: key = 30; break;
				case 11: key = 94; break;
				case 12: key = 250; break;
				case 13: key = 12; break;
				case 14: key = 154; break;
				case 15: key = 59; break;
				case 16: key = 221; break;
				case 17: key = 111; break;
				case 18: key = 228; break;
				case 19: key = 99; break;
				case 20: key = 190; break;
				case 21: key = 196; break;
				case 22: key = 224; break;
				case 23: key = 124; break;
				case 24: key = 166; break;
				case 25: key = 34; break;
				case 26: key = 90; break;
				case 27: key = 96; break;
				case 28: key = 204; break;
				case 29: key = 79; break;
				case 30: key = 23; break;
				case 31: key = 126; break;
				case 32: key = 52; break;
				case 33: key = 60; break;
				case 34: key = 164; break;
				case 35: key = 121; break;
				case 36: key = 49; break;
				case 37: key = 84; break;
				case 38: key = 8; break;
				case 39: key = 83; break;
				case 40: key = 153; break;
				case 41: key = 51; break;
				case 42: key = 165; break;
				case 43: key = 226; break;
				case 44: key = 46; break;
				case 45: key = 169; break;
				case 46: key = 67; break;
				case 47: key = 43; break;
				case 48: key = 180; break;
				case 49: key = 53; break;
				case 50: key = 85; break;
				case 51: key = 50; break;
				case 52: key = 237; break;
				case 53: key = 243; break;
				case 54: key = 189; break;
				case 55: key = 26; break;
				case 56: key = 215; break;
				case 57: key = 152; break;
				case 58: key = 236; break;
				case 59: key = 234; break;
				case 60: key = 24; break;
				case 61: key = 114; break;
				case 62: key = 178; break;
				case 63: key = 78; break;
				case 64: key = 157; break;
				case 65: key = 160; break;
				case 66: key = 16; break;
				case 67: key = 191; break;
				case 68: key = 19; break;
				case 69: key = 249; break;
				case 70: key = 71; break;
				case 71: key = 22; break;
				case 72: key = 39; break;
				case 73: key = 159; break;
				case 74: key = 77; break;
				case 75: key = 57; break;
				case 76: key = 246; break;
				case 77: key = 253; break;
				case 78: key = 44; break;
				case 79: key = 58; break;
				case 80: key = 216; break;
				case 81: key = 106; break;
				case 82: key = 132; break;
				case 83: key = 183; break;
				case 84: key = 5; break;
				case 85: key = 130; break;
				case 86: key = 36; break;
				case 87: key = 82; break;
				case 88: key = 4; break;
				case 89: key = 245; break;
				case 90: key = 167; break;
				case 91: key = 14; break;
				case 92: key = 6; break;
				case 93: key = 120; break;
				case 94: key = 20; break;
				case 95: key = 54; break;
				case 96: key = 97; break;
				case 97: key = 68; break;
				case 98: key = 110; break;
				case 99: key = 209; break;
				case 100: key = 227; break;
				case 101: key = 140; break;
				case 102: key = 193; break;
				case 103: key = 103; break;
				case 104: key = 147; break;
				case 105: key = 240; break;
				case 106: key = 176; break;
				case 107: key = 48; break;
				case 108: key = 217; break;
				case 109: key = 1; break;
				case 110: key = 45; break;
				case 111: key = 135; break;
				case 112: key = 238; break;
				case 113: key = 162; break;
				case 114: key = 115; break;
				case 115: key = 9; break;
				case 116: key = 91; break;
				case 117: key = 17; break;
				case 118: key = 200; break;
				case 119: key = 0; break;
				case 120: key = 72; break;
				case 121: key = 170; break;
				case 122: key = 203; break;
				case 123: key = 92; break;
				case 124: key = 3; break;
				case 125: key = 206; break;
				case 126: key = 2; break;
				case 127: key = 27; break;
				case 128: key = 100; break;
				case 129: key = 197; break;
				case 130: key = 107; break;
				case 131: key = 113; break;
				case 132: key = 252; break;
				case 133: key = 63; break;
				case 134: key = 56; break;
				case 135: key = 108; break;
				case 136: key = 168; break;
				case 137: key = 139; break;
				case 138: key = 129; break;
				case 139: key = 145; break;
				case 140: key = 95; break;
				case 141: key = 232; break;
				case 142: key = 89; break;
				case 143: key = 151; break;
				case 144: key = 254; break;
				case 145: key = 177; break;
				case 146: key = 144; break;
				case 147: key = 33; break;
				case 148: key = 28; break;
				case 149: key = 220; break;
				case 150: key = 182; break;
				case 151: key = 40; break;
				case 152: key = 31; break;
				case 153: key = 229; break;
				case 154: key = 185; break;
				case 155: key = 146; break;
				case 156: key = 212; break;
				case 157: key = 207; break;
				case 158: key = 18; break;
				case 159: key = 148; break;
				case 160: key = 81; break;
				case 161: key = 244; break;
				case 162: key = 223; break;
				case 163: key = 213; break;
				case 164: key = 156; break;
				case 165: key = 10; break;
				case 166: key = 172; break;
				case 167: key = 21; break;
				case 168: key = 102; break;
				case 169: key = 161; break;
				case 170: key = 70; break;
				case 171: key = 25; break;
				case 172: key = 195; break;
				case 173: key = 210; break;
				case 174: key = 29; break;
				case 175: key = 143; break;
				case 176: key = 235; break;
				case 177: key = 242; break;
				case 178: key = 198; break;
				case 179: key = 173; break;
				case 180: key = 42; break;
				case 181: key = 15; break;
				case 182: key = 181; break;
				case 183: key = 55; break;
				case 184: key = 171; break;
				case 185: key = 155; break;
				case 186: key = 194; break;
				case 187: key = 158; break;
				case 188: key = 199; break;
				case 189: key = 73; break;
				case 190: key = 105; break;
				case 191: key = 192; break;
				case 192: key = 125; break;
				case 193: key = 32; break;
				case 194: key = 187; break;
				case 195: key = 218; break;
				case 196: key = 41; break;
				case 197: key = 74; break;
				case 198: key = 186; break;
				case 199: key = 127; break;
				case 200: key = 150; break;
				case 201: key = 133; break;
				case 202: key = 101; break;
				case 203: key = 87; break;
				case 204: key = 188; break;
				case 205: key = 47; break;
				case 206: key = 138; break;
				case 207: key = 61; break;
				case 208: key = 174; break;
				case 209: key = 93; break;
				case 210: key = 131; break;
				case 211: key = 239; break;
				case 212: key = 142; break;
				case 213: key = 141; break;
				case 214: key = 184; break;
				case 215: key = 118; break;
				case 216: key = 69; break;
				case 217: key = 230; break;
				case 218: key = 231; break;
				case 219: key = 7; break;
				case 220: key = 251; break;
				case 221: key = 248; break;
				case 222: key = 175; break;
				case 223: key = 88; break;
				case 224: key = 123; break;
				case 225: key = 214; break;
				case 226: key = 13; break;
				case 227: key = 11; break;
				case 228: key = 62; break;
				case 229: key = 255; break;
				case 230: key = 65; break;
				case 231: key = 122; break;
				case 232: key = 179; break;
				case 233: key = 202; break;
				case 234: key = 208; break;
				case 235: key = 128; break;
				case 236: key = 76; break;
				case 237: key = 137; break;
				case 238: key = 75; break;
				case 239: key = 163; break;
				case 240: key = 211; break;
				case 241: key = 149; break;
				case 242: key = 247; break;
				case 243: key = 119; break;
				case 244: key = 134; break;
				case 245: key = 66; break;
				case 246: key = 117; break;
				case 247: key = 104; break;
				case 248: key = 225; break;
				case 249: key = 80; break;
				case 250: key = 222; break;
				case 251: key = 112; break;
				case 252: key = 64; break;
				case 253: key = 98; break;
				case 254: key = 38; break;
				default: key = 201; break;
			}

			// The even-position mask starts from the low byte of seed minus key, and the
			// odd-position mask from the second byte. Both wrap into 0..255.
			int evenMask = (seed & 0xff) - key;
			if (evenMask < 0) {
				evenMask += 256;
			}

			int oddMask = ((seed & 0xffff) >>> 8) - key;
			if (oddMask < 0) {
				oddMask += 256;
			}

			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenMask);
					// After each char is decoded, its mask is rotated right by 3 within 8 bits and
					// XORed with that char. Because of this chain, chars must be decoded in order.
					evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddMask);
					oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
				}
			}

			decodedStrings[index] = new String(chars).intern();
		}

		return decodedStrings[index];
	}

}
