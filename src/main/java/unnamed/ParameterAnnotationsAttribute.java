package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: runtime annotations of method parameters (kept as raw bytes). */
class ParameterAnnotationsAttribute extends Attribute {
    ParameterAnnotationsAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }
}
