package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: runtime annotations of a class or member (kept as raw bytes). */
class AnnotationAttribute extends Attribute {
    AnnotationAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }
}
