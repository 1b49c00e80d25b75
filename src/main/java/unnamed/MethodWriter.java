/*
 * Emits JVM method bytecode into the inherited byte buffer, interns class, field, method and
 * constant references in the shared ConstantPool, and tracks operand-stack depth as it goes. Most
 * emit helpers write their opcode through emitLoadVar, which applies a per-opcode stack effect
 * through adjustStack and updateMaxStack, so maxStack ends up as the high-water mark of
 * currentStack; field, invoke and multi-array helpers write the opcode with putByte and adjust the
 * stack from the descriptor or dimension count instead. Many helpers branch on whether
 * Attribute.getStrings() returns null, and the short instruction forms are chosen only when it
 * does not. getCodeAttribute bundles the bytes, pool, stack figures and SpanList into a
 * MethodInfo, and a lazily decoded static string table supplies exception messages and the names
 * used by emitHelperCall.
 */
package unnamed;

public class MethodWriter extends ByteVector implements Cloneable, MethodVisitor {

    /**
     * Assigned ConstantPool.NONE as the last step of the static initializer, after both string
     * tables exist.
     */
    public static final Bytecode TOP;

    /**
     * Eight raw entries built by the static initializer; decodeString reads them by index and
     * never changes them.
     */
    private static final String[] encodedStrings;

    /**
     * Cache aligned index for index with encodedStrings; an entry stays null until decodeString
     * first decodes that slot.
     */
    private static final String[] decodedStrings;

    /**
     * Every class, field, method, string and numeric reference emitted here is added to this pool,
     * and the returned index is written into the code as two bytes; the SpanList and any clone use
     * the same pool.
     */
    ConstantPool constPool;
    /**
     * High-water mark of currentStack, raised by updateMaxStack; setMaxStack can overwrite it with
     * any value.
     */
    int maxStack;
    /**
     * Slot total set by emitFrame, the setter or addStackSize, and handed unchanged to MethodInfo;
     * emitting instructions never changes it.
     */
    int stackSize;
    /**
     * Reference instructions recorded by putRefInsn go here, not into the byte buffer, so
     * getCodeLength does not count them.
     */
    SpanList code;
    /**
     * Running operand-stack depth, changed only through updateMaxStack.
     */
    private int currentStack;

    // Decodes the encrypted string table; the first source uses key 30, the second key 89.
    static {
        // Holds up to eight decoded entries, and count is the next free slot in it.
        String[] strings = new String[8];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        // The first chunk length is the char value 10, and pos starts at -1 so the pos++ at the
        // top of the loop lands on index 0 for the first chunk.
        int key = 30;
        char chunkLength = '\n';
        int pos = -1;
        boolean secondSource = false;
        // The loop runs only when the first source has characters, so when it is skipped every
        // entry in strings stays null.
        if (sourceLength > 0)
        while (true) {
            pos++;
            // After the first chunk, pos points at a length character, and the pos++ above skips
            // it so the chunk starts right after it.
            char[] chars = source.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with period 7 over the position inside the chunk, so index 0 and
                // index 7 use the same mask.
                switch (index % 7) {
                    case 0:
                        mask = 91;
                        break;
                    case 1:
                        mask = 65;
                        break;
                    case 2:
                        mask = 26;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    case 4:
                        mask = 69;
                        break;
                    case 5:
                        mask = 119;
                        break;
                    default:
                        mask = 88;
                        break;
                }
                // Each char is XORed with key^mask; for example, at index 8 the mask is 65 (8 % 7
                // = 1), and with key 30 the char is XORed with 30^65 = 95.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets later comparisons against the same text share one instance.
            strings[count++] = new String(chars).intern();
            // Moves pos past the chunk; if characters remain, the char at pos gives the next
            // chunk's length and the next iteration skips over it.
            if ((pos += chunkLength) < sourceLength) {
                chunkLength = source.charAt(pos);
                continue;
            }
            // Once the first source is used up, the state is reset for the second source; once the
            // second is used up, the loop ends.
            if (secondSource) {
                break;
            }
            source = "";
            sourceLength = ""
                    .length();
            chunkLength = '\n';
            pos = -1;
            key = 89;
            secondSource = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[8];
        TOP = ConstantPool.NONE;
    }

    /**
     * Starts with the given stack figures and an empty operand depth; the SpanList is created over
     * the same pool so its entries index into it.
     */
    public MethodWriter(ConstantPool constPool, int maxStack, int stackSize) {
        this.constPool = constPool;
        this.maxStack = maxStack;
        this.stackSize = stackSize;
        this.code = new SpanList(constPool);
        currentStack = 0;
    }

    public MethodWriter(ConstantPool constPool) {
        this(constPool, 0, 0);
    }

    @Override
    public Object clone() {
        try {
            MethodWriter result = (MethodWriter) super.clone();
            result.code = (SpanList) code.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so this branch is reached only if a superclass's clone
            // throws it.
            throw new RuntimeException(e);
        }
    }

    public ConstantPool getConstantPool() {
        return constPool;
    }

    public SpanList getCode() {
        return code;
    }

    /**
     * Captures the bytes emitted so far together with the current stack figures; instructions
     * emitted afterwards do not appear in the returned MethodInfo.
     */
    public MethodInfo getCodeAttribute() {
        return new MethodInfo(constPool, maxStack, stackSize, toByteArray2(), code);
    }

    /**
     * Counts bytes in the buffer only; entries added through putRefInsn to the SpanList are not
     * included.
     */
    public int getCodeLength() {
        return getSize();
    }

    public byte[] toByteArray2() {
        return toByteArray();
    }

    public int getMaxStack() {
        return maxStack;
    }

    public void setMaxStack(int maxStack) {
        this.maxStack = maxStack;
    }

    public int getStackSize() {
        return stackSize;
    }

    public void setStackSize(int stackSize) {
        this.stackSize = stackSize;
    }

    /**
     * Computes a slot total: one slot is added when ib is false, two for each DOUBLE or LONG and
     * one for any other class; for example, ib false with [INT, LONG] gives 1 + 1 + 2 = 4 when the
     * parameter starts at 0, and the field is set to that total.
     */
    public void emitFrame(boolean ib, Bytecode[] clsArray, int stackSize) {
        String[] checks = Attribute.getStrings();
        if (!ib) {
            stackSize++;
        }
        if (clsArray != null) {
            for (Bytecode cls : clsArray) {
                // If Attribute.getStrings() returns null while classes remain, the method returns
                // without storing the total, so the field keeps its old value.
                if (checks == null) {
                    return;
                }
                if (cls == Bytecode.DOUBLE || cls == Bytecode.LONG) {
                    stackSize += 2;
                } else {
                    stackSize++;
                }
            }
        }
        this.stackSize = stackSize;
    }

    /**
     * Changes stackSize, not currentStack or maxStack.
     */
    public void addStackSize(int diff) {
        stackSize += diff;
    }

    /**
     * Interns the class first, then records the instruction with that pool index in the SpanList.
     */
    public void putClassRefInsn(int insn, int resultSize, int argSize, Bytecode cls) {
        int idx = constPool.addClass(cls);
        putRefInsn(insn, resultSize, argSize, idx);
    }

    public void putNameRefInsn(int insn, int resultSize, int argSize, String clsName) {
        int idx = constPool.addClass(clsName);
        putRefInsn(insn, resultSize, argSize, idx);
    }

    /**
     * Goes to the SpanList only; nothing is written to the byte buffer and the operand stack is
     * not adjusted.
     */
    public void putRefInsn(int insn, int resultSize, int argSize, int idx) {
        code.add(insn, resultSize, argSize, idx);
    }

    public int getSize2() {
        return getSize();
    }

    @Override
    public int getByte(int pos) {
        return super.getByte(pos);
    }

    /**
     * Reads two bytes big-endian: bytes 0x12 and 0x34 give 0x1234 = 4660; only the low byte is
     * masked.
     */
    public int getShort(int pos) {
        return (getByte(pos) << 8) + ((getByte(pos + 1) & 0xFF));
    }

    /**
     * Combines two big-endian shorts, so bytes 00 01 00 02 give 0x00010002 = 65538.
     */
    public int getInt(int pos) {
        return (getShort(pos) << 16) + ((getShort(pos + 2) & 0xFFFF));
    }

    @Override
    public void setByte(int pos, int b) {
        super.setByte(pos, b);
    }

    /**
     * Writes s >> 8 at pos and s at pos + 1, high byte first, without changing the buffer length.
     */
    public void putShortAt(int pos, int s) {
        setByte(pos, s >> 8);
        setByte(pos + 1, s);
    }

    /**
     * Writes the top 16 bits at pos and the low 16 bits at pos + 2, matching the layout getInt
     * reads back.
     */
    public void putIntAt(int pos, int i) {
        putShortAt(pos, i >> 16);
        putShortAt(pos + 2, i);
    }

    @Override
    public void putByte(int b) {
        super.putByte(b);
    }

    /**
     * Passes the bytes most significant first, so 0x01020304 produces 01 02 03 04.
     */
    public void putInt(int x) {
        putInt(x >> 24, x >> 16, x >> 8, x);
    }

    @Override
    public void extend(int delta) {
        super.extend(delta);
    }

    /**
     * Despite its name, writes any single opcode byte and applies STACK_EFFECTS for that opcode;
     * operand bytes that callers append afterwards with putByte or putShortValue do not touch the
     * stack.
     */
    public void emitLoadVar(int var) {
        putByte(var);
        adjustStack(STACK_EFFECTS[var]);
    }

    /**
     * Relative form of updateMaxStack: a push of 2 at depth 3 sets currentStack to 5.
     */
    public void adjustStack(int stackOffset) {
        updateMaxStack(currentStack + stackOffset);
    }

    public int getCurrentStack() {
        return currentStack;
    }

    /**
     * Sets currentStack and raises maxStack when the new depth exceeds it; for example, depth 2
     * with max 3 followed by a two-slot push gives depth 4 and max 4. When Attribute.getStrings()
     * returns null, maxStack is set to the new depth unconditionally.
     */
    public void updateMaxStack(int stack) {
        String[] checks = Attribute.getStrings();
        currentStack = stack;
        if (checks == null || currentStack > maxStack)
            maxStack = currentStack;
    }

    /**
     * Two bytes, high first: 300 is written as 1 then 44.
     */
    public void putShortValue(int i) {
        putShort(i >> 8, i);
    }

    /**
     * Picks the shortest reference load: var 2 gives aload_2 (42 + 2 = 44), var 10 gives aload
     * (25) plus the byte 10, and var 300 gives wide (196), aload, then the two bytes 1 and 44.
     */
    public void loadRef(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        // The one-byte and one-operand forms are chosen only when Attribute.getStrings() is
        // non-null; otherwise the limit stays 4 and control can fall through to the wide form.
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(42 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(25);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        // The wide prefix widens the following instruction's local index to two bytes, which
        // covers slots 256 and above.
        emitLoadVar(196);
        emitLoadVar(25);
        putShortValue(var);
    }

    /**
     * Same three-tier choice as loadRef, using astore_0 (75 + var) for slots 0 to 3, astore (58)
     * with one byte below 256, and wide astore otherwise.
     */
    public void storeRef(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(75 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(58);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(196);
        emitLoadVar(58);
        putShortValue(var);
    }

    /**
     * Picks the shortest int push: -1 to 5 use iconst (3 + value, so -1 gives 2 and 5 gives 8),
     * 100 gives bipush (16) and one byte, 1000 gives sipush (17) with the bytes 3 and 232, and
     * 40000 is added to the pool and loaded with emitLdc.
     */
    public void emitIntConst(int value) {
        String[] checks = Attribute.getStrings();
        if (checks != null) {
            if (value < 6 && -2 < value) {
                emitLoadVar(3 + value);
                return;
            }
            if (value <= 127 && -128 <= value) {
                emitLoadVar(16);
                putByte(value);
                return;
            }
        }
        // When Attribute.getStrings() is non-null this is the signed 16-bit range that sipush can
        // hold.
        if (checks == null ? value <= 6 : value <= 32767 && -32768 <= value) {
            emitLoadVar(17);
            putByte(value >> 8);
            putByte(value);
            if (checks != null) {
                return;
            }
        }
        // emitLdc chooses ldc or ldc_w depending on whether the pool index fits in one byte.
        emitLdc(constPool.addInteger(value));
    }


    /**
     * Pushes the zero or null value for a type: LONG gives lconst_0 (9), FLOAT gives fconst_0
     * (11), DOUBLE gives dconst_0 (14), other primitives give iconst_0 (3) and non-primitives give
     * aconst_null (1).
     */
    public void emitConstant(Bytecode cls) {
        String[] checks = Attribute.getStrings();
        if (checks == null || cls.isPrimitive()) {
            if (checks != null) {
                if (cls == Bytecode.LONG) {
                    emitLoadVar(9);
                    return;
                }
                if (cls == Bytecode.FLOAT) {
                    emitLoadVar(11);
                    return;
                }
                if (cls == Bytecode.DOUBLE) {
                    emitLoadVar(14);
                    return;
                }
            }
            // VOID has no value to push, so on the non-null path it throws with a message taken
            // from the string table.
            if (cls == (checks != null ? Bytecode.VOID : Bytecode.LONG))
                throw new RuntimeException(decodeString(2655, -20706));
            emitLoadVar(3);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(1);
    }

    /**
     * Three-tier int load: iload_0 to iload_3 (26 + var) for slots 0 to 3, iload (21) with one
     * byte below 256, and wide iload with two bytes otherwise.
     */
    public void loadInt(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(26 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(21);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(196);
        emitLoadVar(21);
        putShortValue(var);
    }

    /**
     * Three-tier int store: istore_0 to istore_3 (59 + var), istore (54) with one byte, or wide
     * istore.
     */
    public void storeInt(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(59 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(54);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(196);
        emitLoadVar(54);
        putShortValue(var);
    }

    /**
     * 0 and 1 use lconst_0 and lconst_1 (9 and 10); any other value, such as 5L, is added to the
     * pool as a long and loaded with ldc2_w.
     */
    public void emitLongConst(long v) {
        String[] checks = Attribute.getStrings();
        if (checks != null && (v == 0 || v == 1)) {
            emitLoadVar(9 + (int) v);
            return;
        }
        emitLongLdc(v);
    }

    /**
     * Three-tier long load: lload_0 to lload_3 (30 + var), lload (22), or wide lload; only the
     * first of the two slots a long occupies is encoded.
     */
    public void loadLong(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(30 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(22);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(196);
        emitLoadVar(22);
        putShortValue(var);
    }

    /**
     * Three-tier long store: lstore_0 to lstore_3 (63 + var), lstore (55), or wide lstore.
     */
    public void storeLong(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(63 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(55);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(196);
        emitLoadVar(55);
        putShortValue(var);
    }

    /**
     * 0.0 and 1.0 map to dconst_0 and dconst_1 (14 and 15); any other value, such as 0.5, goes
     * through the pool and ldc2_w.
     */
    public void emitDoubleConst(double v) {
        String[] checks = Attribute.getStrings();
        if (checks != null && (v == 0 || v == 1)) {
            emitLoadVar(14 + (int) v);
            return;
        }
        emitDoubleLdc(v);
    }

    /**
     * Three-tier double load: dload_0 to dload_3 (38 + var), dload (24), or wide dload.
     */
    public void loadDouble(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(38 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(24);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(196);
        emitLoadVar(24);
        putShortValue(var);
    }

    /**
     * Three-tier double store: dstore_0 to dstore_3 (71 + var), dstore (57), or wide dstore.
     */
    public void storeDouble(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(71 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(57);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(196);
        emitLoadVar(57);
        putShortValue(var);
    }

    /**
     * 0, 1 and 2 map to fconst_0 to fconst_2 (11 to 13); any other float is added to the pool and
     * loaded with ldc or ldc_w, because a float takes a single pool slot.
     */
    public void emitFloatConst(float v) {
        String[] checks = Attribute.getStrings();
        if (checks != null && (v == 0 || v == 1 || v == 2)) {
            emitLoadVar(11 + (int) v);
            return;
        }
        emitLdc(constPool.addFloat(v));
    }

    /**
     * Three-tier float load: fload_0 to fload_3 (34 + var), fload (23), or wide fload.
     */
    public void loadFloat(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(34 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(23);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(196);
        emitLoadVar(23);
        putShortValue(var);
    }

    /**
     * Three-tier float store: fstore_0 to fstore_3 (67 + var), fstore (56), or wide fstore.
     */
    public void storeFloat(int var) {
        String[] checks = Attribute.getStrings();
        int limit = 4;
        if (checks != null) {
            if (var < 4) {
                emitLoadVar(67 + var);
                return;
            }
            limit = 256;
        }
        if (var < limit) {
            emitLoadVar(56);
            putByte(var);
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(196);
        emitLoadVar(56);
        putShortValue(var);
    }

    /**
     * Dispatches on the type and returns the number of local slots the value occupies: 2 for LONG
     * and DOUBLE, and 1 for references, FLOAT and the int-like types BOOLEAN, CHAR, BYTE, SHORT
     * and INT.
     */
    public int emitLoadOfType(int var, Bytecode cls) {
        String[] checks = Attribute.getStrings();
        if (checks != null) {
            if (!cls.isPrimitive()) {
                loadRef(var);
                return 1;
            }
            if (cls == Bytecode.BOOLEAN || cls == Bytecode.CHAR || cls == Bytecode.BYTE || cls == Bytecode.SHORT || cls == Bytecode.INT) {
                loadInt(var);
                return 1;
            }
            if (cls == Bytecode.LONG) {
                loadLong(var);
                return 2;
            }
            if (cls == Bytecode.FLOAT) {
                loadFloat(var);
                return 1;
            }
        }
        if (cls == (checks != null ? Bytecode.DOUBLE : Bytecode.BOOLEAN)) {
            loadDouble(var);
            return 2;
        }
        // Reached for a primitive outside the listed ones, such as VOID, on the non-null path.
        throw new RuntimeException(decodeString(2649, -13625));
    }

    /**
     * Mirror of emitLoadOfType for stores, with the same slot counts and the same exception for
     * unmatched types.
     */
    public int emitStoreOfType(int var, Bytecode cls) {
        String[] checks = Attribute.getStrings();
        if (checks != null) {
            if (!cls.isPrimitive()) {
                storeRef(var);
                return 1;
            }
            if (cls == Bytecode.BOOLEAN || cls == Bytecode.CHAR || cls == Bytecode.BYTE || cls == Bytecode.SHORT || cls == Bytecode.INT) {
                storeInt(var);
                return 1;
            }
            if (cls == Bytecode.LONG) {
                storeLong(var);
                return 2;
            }
            if (cls == Bytecode.FLOAT) {
                storeFloat(var);
                return 1;
            }
        }
        if (cls == (checks != null ? Bytecode.DOUBLE : Bytecode.BOOLEAN)) {
            storeDouble(var);
            return 2;
        }
        throw new RuntimeException(decodeString(2649, -13625));
    }

    /**
     * Loads each argument from consecutive slots starting at n, each offset by the slots used so
     * far; for example, n = 1 with [INT, LONG, reference] loads slots 1, 2 and 4 and returns 4. A
     * null array returns 0 when Attribute.getStrings() is non-null.
     */
    public int emitLoadArgs(Bytecode[] cls, int n) {
        String[] checks = Attribute.getStrings();
        int sum = 0;
        if (checks == null || cls != null) {
            for (Bytecode bytecode : cls) {
                sum += emitLoadOfType(n + sum, bytecode);
                if (checks == null) {
                    return sum;
                }
            }
        }
        return sum;
    }

    /**
     * Writes checkcast (192) followed by the two-byte class index; the stack effect comes from
     * STACK_EFFECTS.
     */
    public void emitCheckcast(Bytecode cls) {
        emitLoadVar(192);
        putShortValue(constPool.addClass(cls));
    }

    public void emitCheckcastName(String cls) {
        emitLoadVar(192);
        putShortValue(constPool.addClass(cls));
    }

    /**
     * Writes instanceof (193) followed by the two-byte class index taken from the class name.
     */
    public void emitInstanceOf(String cls) {
        emitLoadVar(193);
        putShortValue(constPool.addClass(cls));
    }

    /**
     * Writes getfield (180) and a field-ref index, then adds DescriptorRemapper.dataSize(sig) and
     * subtracts one for the object reference that getfield consumes.
     */
    public void emitGetField(Bytecode owner, String name, String sig) {
        putByte(180);
        int idx = constPool.addClass(owner);
        putShortValue(constPool.addFieldRef(idx, name, sig));
        adjustStack(DescriptorRemapper.dataSize(sig) - 1);
    }

    public void emitGetFieldName(String owner, String name, String sig) {
        putByte(180);
        int idx = constPool.addClass(owner);
        putShortValue(constPool.addFieldRef(idx, name, sig));
        adjustStack(DescriptorRemapper.dataSize(sig) - 1);
    }

    /**
     * Writes getstatic (178); there is no receiver to pop, so only the descriptor size is added.
     */
    public void emitGetStatic(Bytecode owner, String name, String sig) {
        putByte(178);
        int idx = constPool.addClass(owner);
        putShortValue(constPool.addFieldRef(idx, name, sig));
        adjustStack(DescriptorRemapper.dataSize(sig));
    }

    public void emitGetStaticName(String owner, String name, String sig) {
        putByte(178);
        int idx = constPool.addClass(owner);
        putShortValue(constPool.addFieldRef(idx, name, sig));
        adjustStack(DescriptorRemapper.dataSize(sig));
    }

    /**
     * Builds the method descriptor from the result and argument types, then defers to the
     * descriptor-based overload.
     */
    public void emitInvokeSpecialArgs(Bytecode owner, String mname, Bytecode result, Bytecode[] args) {
        String sig = DescriptorRemapper.methodDescriptor(result, args);
        emitInvokeSpecial(owner, mname, sig);
    }

    public void emitInvokeSpecial(Bytecode owner, String mname, String sig) {
        emitInvokeSpecialIndex(constPool.addClass(owner), mname, sig);
    }

    public void emitInvokeStaticName(String owner, String mname, String sig) {
        emitInvokeSpecialIndex(constPool.addClass(owner), mname, sig);
    }

    /**
     * Writes invokespecial (183) and a method-ref index, then applies the descriptor's dataSize
     * less one for the receiver.
     */
    public void emitInvokeSpecialIndex(int owner, String mname, String sig) {
        putByte(183);
        int idx = constPool.addMethodRef(owner, mname, sig);
        putShortValue(idx);
        adjustStack(DescriptorRemapper.dataSize(sig) - 1);
    }

    public void emitInvokeStaticArgs(Bytecode owner, String mname, Bytecode result, Bytecode[] args) {
        String sig = DescriptorRemapper.methodDescriptor(result, args);
        emitInvokeStatic(owner, mname, sig);
    }

    public void emitInvokeStatic(Bytecode owner, String mname, String sig) {
        emitInvokeStaticIndex(constPool.addClass(owner), mname, sig);
    }

    public void emitInvokeStaticNameDesc(String owner, String mname, String sig) {
        emitInvokeStaticIndex(constPool.addClass(owner), mname, sig);
    }

    /**
     * Writes invokestatic (184); unlike the instance forms, no slot is subtracted for a receiver.
     */
    public void emitInvokeStaticIndex(int owner, String mname, String sig) {
        putByte(184);
        int idx = constPool.addMethodRef(owner, mname, sig);
        putShortValue(idx);
        adjustStack(DescriptorRemapper.dataSize(sig));
    }

    public void emitInvokeVirtualArgs(Bytecode owner, String mname, Bytecode result, Bytecode[] args) {
        String sig = DescriptorRemapper.methodDescriptor(result, args);
        emitInvokeVirtual(owner, mname, sig);
    }

    public void emitInvokeVirtual(Bytecode owner, String mname, String sig) {
        emitInvokeVirtualIndex(constPool.addClass(owner), mname, sig);
    }

    public void emitInvokeVirtualName(String owner, String mname, String sig) {
        emitInvokeVirtualIndex(constPool.addClass(owner), mname, sig);
    }

    /**
     * Writes invokevirtual (182) with a method-ref index and the same stack rule as invokespecial.
     */
    public void emitInvokeVirtualIndex(int owner, String mname, String sig) {
        putByte(182);
        int idx = constPool.addMethodRef(owner, mname, sig);
        putShortValue(idx);
        adjustStack(DescriptorRemapper.dataSize(sig) - 1);
    }

    public void emitInvokeInterfaceArgs(Bytecode owner, String mname, Bytecode result, Bytecode[] args, int extraArgSize) {
        String sig = DescriptorRemapper.methodDescriptor(result, args);
        emitInvokeInterface(owner, mname, sig, extraArgSize);
    }

    public void emitInvokeInterface(Bytecode owner, String mname, String sig, int extraArgSize) {
        emitInvokeInterfaceIndex(constPool.addClass(owner), mname, sig, extraArgSize);
    }

    public void emitInvokeInterfaceName(String owner, String mname, String sig, int extraArgSize) {
        emitInvokeInterfaceIndex(constPool.addClass(owner), mname, sig, extraArgSize);
    }

    /**
     * Writes invokeinterface (185), the two-byte interface-method-ref index, the extraArgSize
     * count byte and a zero byte, which gives the instruction its five-byte layout.
     */
    public void emitInvokeInterfaceIndex(int owner, String mname, String sig, int extraArgSize) {
        putByte(185);
        int idx = constPool.addInterfaceMethodRef(owner, mname, sig);
        putShortValue(idx);
        putByte(extraArgSize);
        putByte(0);
        adjustStack(DescriptorRemapper.dataSize(sig) - 1);
    }

    /**
     * Pool entries are created before any byte is written; then invokedynamic (186), its two-byte
     * index and two zero bytes are emitted, and the descriptor's dataSize is applied with no
     * receiver adjustment.
     */
    public void emitInvokeDynamic(int bootstrapIdx, String mname, String sig) {
        int nameAndType = constPool.addNameAndType(mname, sig);
        int idx = constPool.addInvokeDynamic(bootstrapIdx, nameAndType);
        putByte(186);
        putShortValue(idx);
        putShort(0, 0);
        adjustStack(DescriptorRemapper.dataSize(sig));
    }

    /**
     * Interns the string in the pool and loads it through emitLdc's ldc/ldc_w choice.
     */
    public void emitLdcString(String value) {
        emitLdc(constPool.addString(value));
    }

    /**
     * Pool indices up to 255 use ldc (18) with one byte, while larger ones use ldc_w (19) with
     * two, such as 300 written as 1 and 44.
     */
    public void emitLdc(int i) {
        String[] checks = Attribute.getStrings();
        if (checks != null) {
            if (i > 255) {
                emitLoadVar(19);
                putShortValue(i);
                return;
            }
            emitLoadVar(18);
        }
        putByte(i);
    }

    /**
     * Always uses ldc2_w (20) with a two-byte index, because long entries have no one-byte load
     * form.
     */
    public void emitLongLdc(long l) {
        emitLoadVar(20);
        putShortValue(constPool.addLong(l));
    }

    public void emitDoubleLdc(double d) {
        emitLoadVar(20);
        putShortValue(constPool.addDouble(d));
    }

    /**
     * Writes new (187) with the class index; the constructor call must be emitted separately.
     */
    public void emitNew(Bytecode cls) {
        emitLoadVar(187);
        putShortValue(constPool.addClass(cls));
    }

    public void emitNewByName(String jniName) {
        emitLoadVar(187);
        putShortValue(constPool.addClass(jniName));
    }

    /**
     * Writes anewarray (189) alone, so the length must already be on the stack.
     */
    public void emitANewArray(String cls) {
        emitLoadVar(189);
        putShortValue(constPool.addClass(cls));
    }

    /**
     * Pushes len with emitIntConst, then anewarray (189) of the given class.
     */
    public void emitNewArray(Bytecode arrayType, int len) {
        emitIntConst(len);
        emitLoadVar(189);
        putShortValue(constPool.addClass(arrayType));
    }

    /**
     * Pushes len, then writes newarray (188) followed by the one-byte primitive type code.
     */
    public void emitNewPrimArray(int type, int len) {
        emitIntConst(len);
        emitLoadVar(188);
        putByte(type);
    }

    /**
     * Pushes each dimension with emitIntConst and then emits multianewarray; it returns the number
     * of dimensions.
     */
    public int emitMultiNewArrayWithSizes(Bytecode cls, int[] dims) {
        String[] checks = Attribute.getStrings();
        int nSizes = dims.length;
        for (int i = 0; i < nSizes; i++) {
            emitIntConst(dims[i]);
            if (checks == null)
                return emitMultiNewArray(cls, nSizes);
        }
        adjustStack(nSizes);
        return emitMultiNewArray(cls, nSizes);
    }

    /**
     * Writes multianewarray (197), the class index and the dimension count; the stack drops by
     * nSizes - 1, so three dimensions give a net change of -2.
     */
    public int emitMultiNewArray(Bytecode cls, int nSizes) {
        putByte(197);
        putShortValue(constPool.addClass(cls));
        putByte(nSizes);
        adjustStack(1 - nSizes);
        return nSizes;
    }

    /**
     * Same as emitMultiNewArray, except that the array class is interned by name.
     */
    public int emitMultiNewArrayOf(String arrayClsName, int nSizes) {
        putByte(197);
        putShortValue(constPool.addClass(arrayClsName));
        putByte(nSizes);
        adjustStack(1 - nSizes);
        return nSizes;
    }

    public void emitPutField(Bytecode owner, String name, String sig) {
        emitPutFieldImpl(owner, null, name, sig);
    }

    public void emitPutFieldName(String owner, String name, String sig) {
        emitPutFieldImpl(null, owner, name, sig);
    }

    /**
     * Writes putfield (181) and a field-ref index, preferring ownerName when it is non-null; the
     * stack drops by the value's size plus one for the object reference.
     */
    private void emitPutFieldImpl(Bytecode owner, String ownerName, String name, String sig) {
        String[] checks = Attribute.getStrings();
        int idx;
        if (checks == null) {
            idx = constPool.addClass(ownerName);
        } else {
            putByte(181);
            idx = (ownerName != null) ? constPool.addClass(ownerName) : constPool.addClass(owner);
        }
        putShortValue(constPool.addFieldRef(idx, name, sig));
        adjustStack(-1 - DescriptorRemapper.dataSize(sig));
    }

    public void emitPutStatic(Bytecode owner, String name, String sig) {
        emitPutStaticImpl(owner, null, name, sig);
    }

    public void emitPutStaticName(String owner, String name, String sig) {
        emitPutStaticImpl(null, owner, name, sig);
    }

    /**
     * Writes putstatic (179); the stack drops by the value's size only, because there is no
     * receiver.
     */
    private void emitPutStaticImpl(Bytecode owner, String ownerName, String name, String sig) {
        String[] checks = Attribute.getStrings();
        int idx;
        if (checks == null) {
            idx = constPool.addClass(ownerName);
        } else {
            putByte(179);
            idx = (ownerName != null) ? constPool.addClass(ownerName) : constPool.addClass(owner);
        }
        putShortValue(constPool.addFieldRef(idx, name, sig));
        adjustStack(-DescriptorRemapper.dataSize(sig));
    }

    /**
     * null means void and emits return (177); a primitive is cast to Symbol and its getReturnOp
     * opcode is emitted; any other type emits areturn (176).
     */
    public void emitReturn(Bytecode cls) {
        String[] checks = Attribute.getStrings();
        if (checks != null && cls == null) {
            emitLoadVar(177);
            return;
        }
        if (checks == null || cls.isPrimitive()) {
            Symbol bt = (Symbol) cls;
            emitLoadVar(bt.getReturnOp());
            if (checks != null) {
                return;
            }
        }
        emitLoadVar(176);
    }

    /**
     * Indices below 256 give ret (169) with one byte; larger ones give wide, ret and a two-byte
     * index.
     */
    public void emitRet(int var) {
        String[] checks = Attribute.getStrings();
        if (checks != null) {
            if (var < 256) {
                emitLoadVar(169);
                putByte(var);
                return;
            }
            emitLoadVar(196);
            emitLoadVar(169);
        }
        putShortValue(var);
    }

    /**
     * Emits getstatic of a field, then ldc of mname, then invokevirtual of a method; the owner,
     * name and descriptor of the field and the method come from decodeString.
     */
    public void emitHelperCall(String mname) {
        emitGetStaticName(decodeString(2651, -26677), decodeString(2652, 27136), decodeString(2654, -5137));
        emitLdcString(mname);
        emitInvokeVirtualName(decodeString(2653, -23223), decodeString(2650, 15340), decodeString(2648, -4287));
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int xorReplacement, int sumSeed) {
        // Maps the first argument to a table slot: 2648 ^ 0xa59 (2649) gives 1 and 2655 gives 6,
        // so the arguments used in this class fall within the eight slots.
        int index = (xorReplacement ^ 0xa59) & 0xffff;
        // An entry that the static initializer left null yields an empty string and is not cached.
        if (encodedStrings[index] == null) return "";
        if (decodedStrings[index] == null) {
            char[] buffer = encodedStrings[index].toCharArray();
            int key;
            // The key is chosen from a fixed 256-case table by the low byte of the entry's first
            // char, so entries with different first chars can decode with different keys.
            switch (buffer[0] & 0xFF) {
                case 0: key = 154; break;
                case 1: key = 193; break;
                case 2: key = 153; break;
                case 3: key = 164; break;
                case 4: key = 159; break;
                case 5: key = 53; break;
                case 6: key = 137; break;
                case 7: key = 202; break;
                case 8: key = 213; break;
                case 9: key = 237; break;
                case 10: key = 225; break;
                case 11: key = 133; break;
                case 12: key = 173; break;
                case 13: key = 32; break;
                case 14: key = 152; break;
                case 15: key = 191; break;
                case 16: key = 143; break;
                case 17: key = 127; break;
                case 18: key = 130; break;
                case 19: key = 206; break;
                case 20: key = 170; break;
                case 21: key = 224; break;
                case 22: key = 39; break;
                case 23: key = 8; break;
                case 24: key = 177; break;
                case 25: key = 62; break;
                case 26: key = 99; break;
                case 27: key = 51; break;
                case 28: key = 139; break;
                case 29: key = 146; break;
                case 30: key = 141; break;
                case 31: key = 179; break;
                case 32: key = 85; break;
                case 33: key = 100; break;
                case 34: key = 200; break;
                case 35: key = 118; break;
                case 36: key = 12; break;
                case 37: key = 167; break;
                case 38: key = 69; break;
                case 39: key = 252; break;
                case 40: key = 222; break;
                case 41: key = 129; break;
                case 42: key = 20; break;
                case 43: key = 136; break;
                case 44: key = 105; break;
                case 45: key = 175; break;
                case 46: key = 31; break;
                case 47: key = 145; break;
                case 48: key = 251; break;
                case 49: key = 125; break;
                case 50: key = 178; break;
                case 51: key = 166; break;
                case 52: key = 17; break;
                case 53: key = 36; break;
                case 54: key = 186; break;
                case 55: key = 21; break;
                case 56: key = 88; break;
                case 57: key = 253; break;
                case 58: key = 184; break;
                case 59: key = 52; break;
                case 60: key = 226; break;
                case 61: key = 176; break;
                case 62: key = 22; break;
                case 63: key = 157; break;
                case 64: key = 161; break;
                case 65: key = 254; break;
                case 66: key = 18; break;
                case 67: key = 231; break;
                case 68: key = 147; break;
                case 69: key = 241; break;
                case 70: key = 138; break;
                case 71: key = 208; break;
                case 72: key = 155; break;
                case 73: key = 87; break;
                case 74: key = 151; break;
                case 75: key = 91; break;
                case 76: key = 215; break;
                case 77: key = 244; break;
                case 78: key = 124; break;
                case 79: key = 248; break;
                case 80: key = 221; break;
                case 81: key = 28; break;
                case 82: key = 45; break;
                case 83: key = 103; break;
                case 84: key = 24; break;
                case 85: key = 48; break;
                case 86: key = 97; break;
                case 87: key = 238; break;
                case 88: key = 212; break;
                case 89: key = 30; break;
                case 90: key = 128; break;
                case 91: key = 73; break;
                case 92: key = 220; break;
                case 93: key = 95; break;
                case 94: key = 90; break;
                case 95: key = 54; break;
                case 96: key = 6; break;
                case 97: key = 219; break;
                case 98: key = 122; break;
                case 99: key = 149; break;
                case 100: key = 121; break;
                case 101: key = 250; break;
                case 102: key = 217; break;
                case 103: key = 181; break;
                case 104: key = 56; break;
                case 105: key = 196; break;
                case 106: key = 228; break;
                case 107: key = 188; break;
                case 108: key = 203; break;
                case 109: key = 113; break;
                case 110: key = 198; break;
                case 111: key = 35; break;
                case 112: key = 119; break;
                case 113: key = 93; break;
                case 114: key = 211; break;
                case 115: key = 194; break;
                case 116: key = 86; break;
                case 117: key = 3; break;
                case 118: key = 160; break;
                case 119: key = 182; break;
                case 120: key = 81; break;
                case 121: key = 92; break;
                case 122: key = 114; break;
                case 123: key = 68; break;
                case 124: key = 163; break;
                case 125: key = 14; break;
                case 126: key = 126; break;
                case 127: key = 158; break;
                case 128: key = 207; break;
                case 129: key = 89; break;
                case 130: key = 192; break;
                case 131: key = 11; break;
                case 132: key = 66; break;
                case 133: key = 174; break;
                case 134: key = 98; break;
                case 135: key = 82; break;
                case 136: key = 187; break;
                case 137: key = 16; break;
                case 138: key = 209; break;
                case 139: key = 64; break;
                case 140: key = 109; break;
                case 141: key = 2; break;
                case 142: key = 72; break;
                case 143: key = 230; break;
                case 144: key = 131; break;
                case 145: key = 55; break;
                case 146: key = 247; break;
                case 147: key = 61; break;
                case 148: key = 1; break;
                case 149: key = 148; break;
                case 150: key = 46; break;
                case 151: key = 115; break;
                case 152: key = 57; break;
                case 153: key = 227; break;
                case 154: key = 7; break;
                case 155: key = 223; break;
                case 156: key = 246; break;
                case 157: key = 58; break;
                case 158: key = 120; break;
                case 159: key = 33; break;
                case 160: key = 42; break;
                case 161: key = 13; break;
                case 162: key = 249; break;
                case 163: key = 135; break;
                case 164: key = 40; break;
                case 165: key = 197; break;
                case 166: key = 140; break;
                case 167: key = 134; break;
                case 168: key = 229; break;
                case 169: key = 27; break;
                case 170: key = 44; break;
                case 171: key = 102; break;
                case 172: key = 204; break;
                case 173: key = 84; break;
                case 174: key = 234; break;
                case 175: key = 205; break;
                case 176: key = 123; break;
                case 177: key = 162; break;
                case 178: key = 0; break;
                case 179: key = 67; break;
                case 180: key = 26; break;
                case 181: key = 236; break;
                case 182: key = 47; break;
                case 183: key = 218; break;
                case 184: key = 216; break;
                case 185: key = 240; break;
                case 186: key = 189; break;
                case 187: key = 101; break;
                case 188: key = 239; break;
                case 189: key = 41; break;
                case 190: key = 107; break;
                case 191: key = 59; break;
                case 192: key = 243; break;
                case 193: key = 232; break;
                case 194: key = 242; break;
                case 195: key = 94; break;
                case 196: key = 183; break;
                case 197: key = 117; break;
                case 198: key = 150; break;
                case 199: key = 210; break;
                case 200: key = 19; break;
                case 201: key = 132; break;
                case 202: key = 185; break;
                case 203: key = 233; break;
                case 204: key = 75; break;
                case 205: key = 111; break;
                case 206: key = 79; break;
                case 207: key = 29; break;
                case 208: key = 96; break;
                case 209: key = 156; break;
                case 210: key = 63; break;
                case 211: key = 15; break;
                case 212: key = 83; break;
                case 213: key = 195; break;
                case 214: key = 110; break;
                case 215: key = 245; break;
                case 216: key = 108; break;
                case 217: key = 235; break;
                case 218: key = 60; break;
                case 219: key = 71; break;
                case 220: key = 49; break;
                case 221: key = 65; break;
                case 222: key = 70; break;
                case 223: key = 23; break;
                case 224: key = 112; break;
                case 225: key = 9; break;
                case 226: key = 169; break;
                case 227: key = 106; break;
                case 228: key = 201; break;
                case 229: key = 37; break;
                case 230: key = 78; break;
                case 231: key = 43; break;
                case 232: key = 76; break;
                case 233: key = 34; break;
                case 234: key = 190; break;
                case 235: key = 168; break;
                case 236: key = 77; break;
                case 237: key = 4; break;
                case 238: key = 142; break;
                case 239: key = 144; break;
                case 240: key = 74; break;
                case 241: key = 50; break;
                case 242: key = 214; break;
                case 243: key = 199; break;
                case 244: key = 165; break;
                case 245: key = 25; break;
                case 246: key = 116; break;
                case 247: key = 180; break;
                case 248: key = 255; break;
                case 249: key = 80; break;
                case 250: key = 10; break;
                case 251: key = 172; break;
                case 252: key = 5; break;
                case 253: key = 38; break;
                case 254: key = 104; break;
                default: key = 171; break;
            }
            // Takes the low byte of sumSeed minus the key, wrapped into 0 to 255; for example,
            // -20706 has low byte 30, and a key of 40 would give 30 - 40 = -10, which wraps to
            // 246.
            int evenSeed = (sumSeed & 0xff) - key;
            if (evenSeed < 0) {
                evenSeed += 256;
            }
            // Takes the second byte of sumSeed minus the key, with the same wrap; -20706 has
            // second byte 175.
            int oddSeed = ((sumSeed & 0xffff) >>> 8) - key;
            if (oddSeed < 0) {
                oddSeed += 256;
            }
            // Even and odd positions use separate running seeds. After each char is XORed, its
            // seed is rotated right by 3 within 8 bits (129 becomes 48) and mixed with the decoded
            // char, so each output depends on the chars before it at the same parity.
            for (int i = 0; i < buffer.length; i++) {
                if (i % 2 == 0) {
                    buffer[i] = (char) (buffer[i] ^ evenSeed);
                    evenSeed = ((evenSeed >>> 3 | evenSeed << 5) ^ buffer[i]) & 0xff;
                } else {
                    buffer[i] = (char) (buffer[i] ^ oddSeed);
                    oddSeed = ((oddSeed >>> 3 | oddSeed << 5) ^ buffer[i]) & 0xff;
                }
            }
            // The decoded text is interned and cached, so later calls with the same slot skip the
            // loop and return the same instance.
            decodedStrings[index] = new String(buffer).intern();
        }
        return decodedStrings[index];
    }
}
