package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes annotations in the class file's form, each name and value an index into the constant pool. */
public class TagWriter {
    private final DataOutputStream out;
    private final ConstantPool pool;

    public TagWriter(OutputStream out, ConstantPool pool) {
        this.out = new DataOutputStream(out);
        this.pool = pool;
    }

    /** An annotation's type descriptor and the number of its member values. */
    public void writeHeader(String typeDescriptor, int members) throws IOException {
        out.writeShort(pool.addUtf8(typeDescriptor));
        out.writeShort(members);
    }

    /** The name of the member whose value follows. */
    public void writeIndex(int nameIndex) throws IOException {
        out.writeShort(nameIndex);
    }

    void writeValue(char tag, int index) throws IOException {
        out.writeByte(tag);
        out.writeShort(index);
    }

    void writeEnum(int typeIndex, int valueIndex) throws IOException {
        out.writeByte('e');
        out.writeShort(typeIndex);
        out.writeShort(valueIndex);
    }

    void writeArray(int length) throws IOException {
        out.writeByte('[');
        out.writeShort(length);
    }

    void writeNested() throws IOException {
        out.writeByte('@');
    }
}
