package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: a method's stack map table (kept as raw bytes). */
class StackMapAttribute extends Attribute {
    StackMapAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }
}
