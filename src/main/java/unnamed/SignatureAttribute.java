package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: a generic signature (kept as raw bytes). */
class SignatureAttribute extends Attribute {
    SignatureAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }
}
