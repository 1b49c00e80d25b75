package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/** A method's code attribute: stack and locals sizes, the bytecode, its exception table and attributes. */
class MethodInfo extends Attribute {
    private int maxStack;
    private int maxLocals;
    private byte[] code;
    private SpanList exceptions;
    private ArrayList attributes;

    MethodInfo(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
        DataInputStream body = new DataInputStream(new ByteArrayInputStream(data));
        maxStack = body.readUnsignedShort();
        maxLocals = body.readUnsignedShort();
        code = new byte[body.readInt()];
        body.readFully(code);
        exceptions = new SpanList(pool, body);
        attributes = new ArrayList();
        for (int n = body.readUnsignedShort(); n > 0; n--)
            attributes.add(Attribute.read(pool, body));
    }

    /** A new code attribute named "Code" holding <code>code</code>. */
    MethodInfo(ConstantPool pool, int maxStack, int maxLocals, byte[] code, SpanList exceptions) {
        super(pool, "Code");
        this.maxStack = maxStack;
        this.maxLocals = maxLocals;
        this.code = code;
        this.exceptions = exceptions;
        this.attributes = new ArrayList();
    }

    public int getMaxStack() {
        return maxStack;
    }

    public void setMaxStack(int maxStack) {
        this.maxStack = maxStack;
    }

    public int getMaxLocals() {
        return maxLocals;
    }

    public void setMaxLocals(int maxLocals) {
        this.maxLocals = maxLocals;
    }

    /** A reader over the bytecode. */
    public CodeReader getCode() {
        return new CodeReader(this);
    }

    public int getCodeLength() {
        return code.length;
    }

    /** The bytecode array itself. */
    public byte[] getBytes() {
        return code;
    }

    /** Writes <code>code</code> back over the bytecode. */
    void setCode(byte[] code) {
        this.code = code;
    }

    public SpanList getExceptionTable() {
        return exceptions;
    }

    public ArrayList getAttributes() {
        return attributes;
    }

    /** The attribute of the code of that name; null when there is none. */
    public Attribute getAttribute(String name) {
        return Attribute.findByName(attributes, name);
    }

    /** Thrown where the code cannot be packed or copied. */
    static class CodeException extends RuntimeException {
        CodeException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Moves every local variable in slot <code>where</code> or above up by <code>size</code> slots, in the
     * loads, stores, iinc and ret of the code; a short form that no longer fits becomes its longer form.
     */
    public void shiftLocals(int where, int size) throws AnalyzerException {
        CodeReader reader = getCode();
        while (reader.hasMore()) {
            int pc = reader.getPc();
            int op = reader.getByte(pc);
            if (op >= 0x1a && op <= 0x2d || op >= 0x3b && op <= 0x4e) { // xload_n, xstore_n
                int base = op < 0x3b ? 0x1a : 0x3b;
                int slot = (op - base) % 4 + size;
                int kind = (op - base) / 4;
                if (slot - size < where)
                    continue;
                int longForm = (base == 0x1a ? 0x15 : 0x36) + kind;
                if (slot < 4)
                    reader.writeByte(base + kind * 4 + slot, pc);
                else if (slot < 256)
                    widen(reader, pc, 1, new byte[] {(byte) longForm, (byte) slot});
                else
                    widen(reader, pc, 1, new byte[] {(byte) 0xc4, (byte) longForm, (byte) (slot >> 8), (byte) slot});
            } else if (op >= 0x15 && op <= 0x19 || op >= 0x36 && op <= 0x3a || op == 0x84 || op == 0xa9) {
                int slot = reader.getByte(pc + 1) + size;
                if (slot - size < where)
                    continue;
                if (slot < 256)
                    reader.writeByte(slot, pc + 1);
                else if (op == 0x84) // iinc: its constant widens too
                    widen(reader, pc, 3, new byte[] {(byte) 0xc4, (byte) op, (byte) (slot >> 8), (byte) slot,
                            (byte) (reader.getByte(pc + 2) >= 0x80 ? 0xff : 0), (byte) reader.getByte(pc + 2)});
                else
                    widen(reader, pc, 2, new byte[] {(byte) 0xc4, (byte) op, (byte) (slot >> 8), (byte) slot});
            } else if (op == 0xc4) {
                int slot = reader.getIndex(pc + 2);
                if (slot >= where)
                    reader.writeShort(slot + size, pc + 2);
            }
        }
        maxLocals += size;
    }

    // replaces the instruction of oldLength bytes at pc by a longer one, nops ahead of it where the gap grew
    private static void widen(CodeReader reader, int pc, int oldLength, byte[] longer) throws AnalyzerException {
        int end = pc + reader.insertGapAt(pc, longer.length - oldLength, false).length + oldLength;
        for (int i = pc; i < end; i++)
            reader.writeByte(i < end - longer.length ? 0 : longer[i - end + longer.length], i);
    }

    /** Packs the fields into the attribute body, as the class file holds it. */
    private void pack() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeShort(maxStack);
            out.writeShort(maxLocals);
            out.writeInt(code.length);
            out.write(code);
            exceptions.write(out);
            out.writeShort(attributes.size());
            Attribute.writeAll(attributes, out);
            data = bytes.toByteArray();
        } catch (IOException e) {
            throw new CodeException(e);
        }
    }

    @Override
    public byte[] getData() {
        pack();
        return data;
    }

    @Override
    public int getLength() {
        pack();
        return super.getLength();
    }

    /**
     * A copy of this code for <code>pool</code>: each constant the instructions and the exception table
     * name is entered there, the classes named in <code>map</code> replaced. The code's own attributes
     * (debug tables) are left behind.
     */
    @Override
    public Attribute copy(ConstantPool pool, Map map) {
        byte[] copied = code.clone();
        try {
            for (int pc = 0; pc < copied.length; pc = Handler.nextInstruction(code, pc)) {
                int op = code[pc] & 0xff;
                if (op == 0x12) { // ldc: a one-byte index
                    int index = constantPool.remapIndex(code[pc + 1] & 0xff, pool, map);
                    if (index > 0xff)
                        throw new CodeException(new BytecodeException("ldc at " + pc + " out of reach in the new pool"));
                    copied[pc + 1] = (byte) index;
                } else if (op == 0x13 || op == 0x14 || op >= 0xb2 && op <= 0xb9 || op == 0xba || op == 0xbb || op == 0xbd
                        || op == 0xc0 || op == 0xc1 || op == 0xc5) {
                    ByteUtils.writeShort(constantPool.remapIndex(ByteUtils.readUnsignedShort(code, pc + 1), pool, map), copied, pc + 1);
                }
            }
        } catch (BytecodeException e) {
            throw new CodeException(e);
        }
        return new MethodInfo(pool, maxStack, maxLocals, copied, exceptions.remap(pool, map));
    }

    @Override
    void write(DataOutputStream out) throws IOException {
        pack();
        super.write(out);
    }
}
