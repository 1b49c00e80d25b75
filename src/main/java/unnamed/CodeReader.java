package unnamed;

/** Walks the instructions of a code attribute and reads the operands stored in its bytecode. */
public class CodeReader {
    private final byte[] code;
    private int pc;

    public CodeReader(MethodInfo method) {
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
        return (short) ((code[i] & 0xff) << 8 | code[i + 1] & 0xff);
    }

    /** The unsigned 16-bit value at <code>i</code>. */
    public int getIndex(int i) {
        return (code[i] & 0xff) << 8 | code[i + 1] & 0xff;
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
        return (code[i] & 0xff) << 24 | (code[i + 1] & 0xff) << 16 | (code[i + 2] & 0xff) << 8 | code[i + 3] & 0xff;
    }
}
