package unnamed;

/**
 * Walks the instructions of a code attribute and reads the operands stored in its bytecode; it also
 * edits the code: writes over it, and inserts or appends code, moving branches and exception ranges.
 */
public class CodeReader {
    private final MethodInfo method;
    private byte[] code;
    private int pc;
    private int mark;

    /** Where a gap was opened and how long it is: a multiple of 4 where a switch follows it. */
    public static class Gap {
        public final int position;
        public final int length;

        Gap(int position, int length) {
            this.position = position;
            this.length = length;
        }
    }

    public CodeReader(MethodInfo method) {
        this.method = method;
        this.code = method.getBytes();
    }

    public int getLength() {
        return code.length;
    }

    /** Moves to the instruction at <code>pc</code>. */
    public void seek(int pc) {
        this.pc = pc;
    }

    /** The position of the current instruction, without moving on. */
    public int position() {
        return pc;
    }

    public boolean hasMore() {
        return pc < code.length;
    }

    /** The position of the current instruction; moves on to the next one. */
    public int getPc() throws AnalyzerException {
        int current = pc;
        try {
            pc = Handler.nextInstruction(code, pc);
        } catch (BytecodeException e) {
            throw new AnalyzerException(e.getMessage());
        }
        return current;
    }

    /** The unsigned byte at <code>i</code>. */
    public int getByte(int i) {
        return code[i] & 0xff;
    }

    /** The signed 16-bit value at <code>i</code>. */
    public int getOffset(int i) {
        return ByteUtils.readShort(code, i);
    }

    /** The unsigned 16-bit value at <code>i</code>. */
    public int getIndex(int i) {
        return ByteUtils.readUnsignedShort(code, i);
    }

    /** The unsigned byte at <code>i</code>. */
    public int readByte(int i) {
        return getByte(i);
    }

    public int readUnsignedByte(int i) {
        return getByte(i);
    }

    /** The unsigned 16-bit value at <code>i</code>. */
    public int readShort(int i) {
        return getIndex(i);
    }

    public int readUnsignedShort(int i) {
        return getIndex(i);
    }

    /** Writes <code>value</code> over the byte at <code>i</code>. */
    public void writeByte(int value, int i) {
        code[i] = (byte) value;
    }

    /** Writes <code>value</code> over the 16 bits at <code>i</code>. */
    public void writeShort(int value, int i) {
        ByteUtils.writeShort(value, code, i);
    }

    /** The 32-bit value at <code>i</code>. */
    public int getInt(int i) {
        return ByteUtils.readInt(code, i);
    }

    /** Writes <code>value</code> over the 32 bits at <code>i</code>. */
    public void write32bit(int value, int i) {
        ByteUtils.writeInt(value, code, i);
    }

    /** Marks <code>pos</code>; the mark moves with the code when a gap opens before it. */
    public void setMark(int pos) {
        mark = pos;
    }

    public int getMark() {
        return mark;
    }

    /** Inserts <code>bytes</code> before the current instruction; the position they stand at. */
    public int insertCode(byte[] bytes) throws AnalyzerException {
        return insertCodeAt(pc, bytes);
    }

    /** Inserts <code>bytes</code> at <code>pos</code>; branches to <code>pos</code> then reach them. */
    public int insertCodeAt(int pos, byte[] bytes) throws AnalyzerException {
        Gap gap = insertGapAt(pos, bytes.length, false);
        System.arraycopy(bytes, 0, code, gap.position, bytes.length);
        return gap.position;
    }

    /** Adds <code>bytes</code> after the last instruction; the position they stand at. */
    public int appendCode(byte[] bytes) {
        int pos = code.length;
        code = java.util.Arrays.copyOf(code, pos + bytes.length);
        System.arraycopy(bytes, 0, code, pos, bytes.length);
        method.setCode(code);
        return pos;
    }

    /** Puts the entries of <code>table</code>, moved by <code>offset</code>, before the method's own. */
    public void insertExceptionTable(SpanList table, int offset) {
        method.getExceptionTable().appendFrom(0, table, offset);
    }

    /** Puts the entries of <code>table</code>, moved by <code>offset</code>, after the method's own. */
    public void appendExceptionTable(SpanList table, int offset) {
        SpanList own = method.getExceptionTable();
        own.appendFrom(own.size(), table, offset);
    }

    /**
     * Opens a gap of nops at <code>pos</code>, before the instruction standing there. Branches, exception
     * ranges, local variable ranges, this reader's position and its mark that point after <code>pos</code>
     * move with the code; those pointing at <code>pos</code> itself move only when <code>exclusive</code>.
     */
    public Gap insertGapAt(int pos, int length, boolean exclusive) throws AnalyzerException {
        java.util.List<Integer> starts = new java.util.ArrayList<>();
        for (int p = 0; p < code.length; p = next(p)) {
            starts.add(p);
            int op = code[p] & 0xff;
            if ((op == 0xaa || op == 0xab) && p >= pos)
                length = (length + 3) & ~3; // a switch after the gap keeps its padding
        }
        byte[] moved = new byte[code.length + length];
        System.arraycopy(code, 0, moved, 0, pos);
        System.arraycopy(code, pos, moved, pos + length, code.length - pos);
        for (int p : starts) {
            int op = code[p] & 0xff;
            int at = p < pos ? p : p + length;
            if (op >= 0x99 && op <= 0xa8 || op == 0xc6 || op == 0xc7) {
                int target = shift(p + getOffset(p + 1), pos, length, exclusive) - at;
                if (target != (short) target)
                    throw new AnalyzerException("branch at " + p + " out of reach after the gap");
                ByteUtils.writeShort(target, moved, at + 1);
            } else if (op == 0xc8 || op == 0xc9) {
                int target = shift(p + getInt(p + 1), pos, length, exclusive) - at;
                ByteUtils.writeInt(target, moved, at + 1);
            } else if (op == 0xaa || op == 0xab) {
                int base = (p + 4) & ~3;
                int count = op == 0xaa ? getInt(base + 8) - getInt(base + 4) + 1 : getInt(base + 4);
                int step = op == 0xaa ? 4 : 8;
                rewriteSwitchOffset(moved, p, base, at, pos, length, exclusive);
                for (int k = 0; k < count; k++)
                    rewriteSwitchOffset(moved, p, base + 12 + k * step, at, pos, length, exclusive);
            }
        }
        code = moved;
        method.setCode(code);
        method.getExceptionTable().remapAll(pos, length, exclusive);
        for (Object attr : method.getAttributes())
            if (attr instanceof LocalVariableEntry)
                ((LocalVariableEntry) attr).shiftCode(pos, length, exclusive);
        this.pc = this.pc >= pos ? this.pc + length : this.pc; // the next instruction to read stays the same
        this.mark = shift(this.mark, pos, length, exclusive);
        return new Gap(pos, length);
    }

    // a switch offset at old position i (relative to the switch at p) rewritten for the switch at its new place
    private void rewriteSwitchOffset(byte[] moved, int p, int i, int at, int pos, int length, boolean exclusive) {
        int target = shift(p + getInt(i), pos, length, exclusive) - at;
        ByteUtils.writeInt(target, moved, i < pos ? i : i + length);
    }

    private static int shift(int x, int pos, int length, boolean exclusive) {
        return x > pos || exclusive && x == pos ? x + length : x;
    }

    /** The offset of the instruction after the one at <code>p</code>. */
    int next(int p) throws AnalyzerException {
        try {
            return Handler.nextInstruction(code, p);
        } catch (BytecodeException e) {
            throw new AnalyzerException(e.getMessage());
        }
    }
}
