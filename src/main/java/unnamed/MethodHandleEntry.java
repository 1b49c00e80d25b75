/*
 * A method handle constant: either built from a reference kind and an entry index, or read from a
 * class file as an unsigned byte then an unsigned short. Two entries are equal when both values
 * match. When copied into another pool, the referenced entry is remapped first, and the handle is
 * then added with that entry's new index. When written, the tag comes first, then one byte for the
 * kind and two for the index.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/** A method handle entry of the constant pool: a reference kind and the referenced member. */
class MethodHandleEntry extends Entry {
    int kind;
    int referenceIndex;

    MethodHandleEntry(int kind, int referenceIndex, int index) {
        super(index);
        this.kind = kind;
        this.referenceIndex = referenceIndex;
    }

    MethodHandleEntry(DataInputStream in, int index) throws IOException {
        super(index);
        this.kind = in.readUnsignedByte();
        this.referenceIndex = in.readUnsignedShort();
    }

    @Override
    public int hashCode() {
        // For an index below 65536 the two fields don't overlap: kind 5 and index 12 hash to
        // 0x5000C.
        return kind << 16 ^ referenceIndex;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MethodHandleEntry && ((MethodHandleEntry) obj).kind == kind && ((MethodHandleEntry) obj).referenceIndex == referenceIndex;
    }

    @Override
    public int getTag() {
        return ConstantPool.TAG_METHOD_HANDLE;
    }

    @Override
    public int remap(ConstantPool src, ConstantPool dest, Map map) {
        // The kind carries over unchanged; only the reference index is replaced by the one the
        // target pool assigns.
        return dest.addMethodHandle(kind, src.getEntry(referenceIndex).remap(src, dest, map));
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(ConstantPool.TAG_METHOD_HANDLE);
        out.writeByte(kind);
        out.writeShort(referenceIndex);
    }

    @Override
    public void dump(PrintWriter out) {
        out.print("ConstantPool.TAG_METHOD_HANDLE ");
        out.print(kind);
        out.print(", ");
        out.println(referenceIndex);
    }
}
