package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: the exceptions a method declares (kept as raw bytes). */
class ExceptionsAttribute extends Attribute {
    ExceptionsAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }
}
