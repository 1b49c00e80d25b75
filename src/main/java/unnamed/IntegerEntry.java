/*
 * A constant-pool int entry, read from a stream or written as the tag byte and a four-byte int.
 * Two entries compare equal and hash alike by value alone, whatever their index.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/** An int entry of the constant pool. */
class IntegerEntry extends Entry {
    int value;

    IntegerEntry(int value, int index) {
        super(index);
        this.value = value;
    }

    IntegerEntry(DataInputStream in, int index) throws IOException {
        super(index);
        this.value = in.readInt();
    }

    @Override
    public int hashCode() {
        // The int itself is the hash, so equal values always give equal hashes, matching equals.
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IntegerEntry && ((IntegerEntry) obj).value == value;
    }

    @Override
    public int getTag() {
        return ConstantPool.TAG_INTEGER;
    }

    @Override
    public int remap(ConstantPool src, ConstantPool dest, Map map) {
        // An int refers to no other entry, so nothing is remapped: the value is added to dest and
        // the index it gets there is returned.
        return dest.addInteger(value);
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(ConstantPool.TAG_INTEGER);
        out.writeInt(value);
    }

    @Override
    public void dump(PrintWriter out) {
        out.print("ConstantPool.TAG_INTEGER ");
        out.println(value);
    }
}
