package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: an attribute read by its name (kept as raw bytes). */
class StoredAttribute extends Attribute {
    StoredAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }
}
