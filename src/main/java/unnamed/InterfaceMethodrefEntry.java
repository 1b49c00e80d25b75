/*
 * A constant-pool interface method reference. Both constructors hand the indexes or the stream to
 * StringRefEntry. This class supplies only the tag and copy, which adds the reference to dest as
 * an interface method ref with the given indexes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** An interface method reference entry of the constant pool. */
class InterfaceMethodrefEntry extends StringRefEntry {
    InterfaceMethodrefEntry(int classIndex, int nameAndTypeIndex, int index) {
        super(classIndex, nameAndTypeIndex, index);
    }

    InterfaceMethodrefEntry(DataInputStream in, int index) throws IOException {
        super(in, index);
    }

    @Override
    public int getTag() {
        return ConstantPool.TAG_INTERFACE_METHODREF;
    }

    @Override
    int copy(ConstantPool dest, int classIndex, int nameAndTypeIndex) {
        return dest.addInterfaceMethodRef(classIndex, nameAndTypeIndex);
    }
}
