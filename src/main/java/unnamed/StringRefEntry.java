package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A field reference entry of the constant pool; the method references extend it. */
class StringRefEntry extends FieldrefEntry {
    StringRefEntry(int classIndex, int nameAndTypeIndex, int index) {
        super(classIndex, nameAndTypeIndex, index);
    }

    StringRefEntry(DataInputStream in, int index) throws IOException {
        super(in, index);
    }

    @Override
    public int getTag() {
        return ConstantPool.TAG_FIELDREF;
    }

    @Override
    int copy(ConstantPool dest, int classIndex, int nameAndTypeIndex) {
        return dest.addStringRef(classIndex, nameAndTypeIndex);
    }
}
