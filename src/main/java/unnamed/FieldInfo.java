package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** A field of a class file, and the base of a method ({@link Handler}): access flags, name, descriptor and attributes. */
public class FieldInfo {
    ConstantPool pool;
    int accessFlags;
    int nameIndex;
    int descriptorIndex;
    ArrayList attributes;

    /** A new field <code>name</code> of type <code>desc</code>, with no attributes yet. */
    public FieldInfo(ConstantPool pool, String name, String desc, int accessFlags) {
        this.pool = pool;
        this.accessFlags = accessFlags;
        nameIndex = pool.addUtf8(name);
        descriptorIndex = pool.addUtf8(desc);
        attributes = new ArrayList();
    }

    FieldInfo(ConstantPool pool, DataInputStream in) throws IOException {
        this.pool = pool;
        accessFlags = in.readUnsignedShort();
        nameIndex = in.readUnsignedShort();
        descriptorIndex = in.readUnsignedShort();
        int n = in.readUnsignedShort();
        attributes = new ArrayList();
        for (int i = 0; i < n; ++i)
            attributes.add(Attribute.read(pool, in));
    }

    public String getName() {
        return pool.getUtf8(nameIndex);
    }

    public String getDescriptor() {
        return pool.getUtf8(descriptorIndex);
    }

    public void setDescriptor(String desc) {
        if (!desc.equals(getDescriptor()))
            descriptorIndex = pool.addUtf8(desc);
    }

    public int getAccessFlags() {
        return accessFlags;
    }

    public ArrayList getAttributes() {
        return attributes;
    }

    /** Moves this member and copies of its attributes into <code>newPool</code>. */
    void compact(ConstantPool newPool) {
        nameIndex = newPool.addUtf8(getName());
        descriptorIndex = newPool.addUtf8(getDescriptor());
        attributes = Attribute.copyAll(attributes, newPool);
        pool = newPool;
    }

    /** Moves this member into a rebuilt <code>newPool</code>, as {@link #compact} does. */
    void rebuild(ConstantPool newPool) {
        compact(newPool);
    }

    void write(DataOutputStream out) throws IOException {
        out.writeShort(accessFlags);
        out.writeShort(nameIndex);
        out.writeShort(descriptorIndex);
        out.writeShort(attributes.size());
        Attribute.writeAll(attributes, out);
    }
}
