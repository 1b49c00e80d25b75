package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: an attribute read by its name (kept as raw bytes). */
class NamedAttribute extends Attribute {
    NamedAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }
}
