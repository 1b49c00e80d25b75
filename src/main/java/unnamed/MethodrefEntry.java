/*
 * A method reference constant; reading and its class and name-and-type indexes come from
 * StringRefEntry, so only its tag and the add call used when copying into another pool are its
 * own.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A method reference entry of the constant pool. */
class MethodrefEntry extends StringRefEntry {
    MethodrefEntry(int classIndex, int nameAndTypeIndex, int index) {
        super(classIndex, nameAndTypeIndex, index);
    }

    MethodrefEntry(DataInputStream in, int index) throws IOException {
        super(in, index);
    }

    @Override
    public int getTag() {
        return ConstantPool.TAG_METHODREF;
    }

    @Override
    int copy(ConstantPool dest, int classIndex, int nameAndTypeIndex) {
        return dest.addMethodRef(classIndex, nameAndTypeIndex);
    }
}
