package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The class attribute listing nested classes: a count, then for each entry the class entry
 * index, its outer class index, its simple name index and its access flags.
 */
class ClassEntriesAttribute extends Attribute {
    ClassEntriesAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    public int entryCount() {
        return ByteUtils.readUnsignedShort(getData(), 0);
    }

    /** The dotted name of the class of entry <code>i</code>, or null when it has none. */
    public String entryClassName(int i) {
        int index = ByteUtils.readUnsignedShort(getData(), 2 + i * 8);
        return index == 0 ? null : getConstantPool().getClassName(index);
    }

    /** The access flags of entry <code>i</code>. */
    public int entryValue(int i) {
        return ByteUtils.readUnsignedShort(getData(), 2 + i * 8 + 6);
    }
}
