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
            throw new IllegalStateException(e);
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

    @Override
    public Attribute copy(ConstantPool pool, Map map) {
        pack();
        return super.copy(pool, map);
    }

    @Override
    void write(DataOutputStream out) throws IOException {
        pack();
        super.write(out);
    }
}
