package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: the default value of an annotation member (kept as raw bytes). */
class MethodBinding extends Attribute {
    MethodBinding(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** The member value this attribute holds: an annotation member's default. */
    MethodBinder getBinder() {
        return MethodBinder.read(getConstantPool(), java.nio.ByteBuffer.wrap(getData()));
    }
}
