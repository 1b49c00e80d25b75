package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * A member reference entry of the constant pool (field, method or interface method):
 * a class index and a name-and-type index.
 */
abstract class FieldrefEntry extends Entry {
    int classIndex;
    int nameAndTypeIndex;

    FieldrefEntry(int classIndex, int nameAndTypeIndex, int index) {
        super(index);
        this.classIndex = classIndex;
        this.nameAndTypeIndex = nameAndTypeIndex;
    }

    FieldrefEntry(DataInputStream in, int index) throws IOException {
        super(index);
        this.classIndex = in.readUnsignedShort();
        this.nameAndTypeIndex = in.readUnsignedShort();
    }

    @Override
    public int hashCode() {
        return (classIndex << 16 ^ nameAndTypeIndex) + getTag();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass())
            return false;
        FieldrefEntry other = (FieldrefEntry) obj;
        return other.classIndex == classIndex && other.nameAndTypeIndex == nameAndTypeIndex;
    }

    /** Adds a reference of the same kind to <code>dest</code>. */
    abstract int copy(ConstantPool dest, int classIndex, int nameAndTypeIndex);

    @Override
    public int remap(ConstantPool src, ConstantPool dest, Map map) {
        int newClass = src.getEntry(classIndex).remap(src, dest, map);
        int newNat = src.getEntry(nameAndTypeIndex).remap(src, dest, map);
        return copy(dest, newClass, newNat);
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(getTag());
        out.writeShort(classIndex);
        out.writeShort(nameAndTypeIndex);
    }

    @Override
    public void dump(PrintWriter out) {
        out.print(getTag() + " #");
        out.print(classIndex);
        out.print(", #");
        out.println(nameAndTypeIndex);
    }
}
