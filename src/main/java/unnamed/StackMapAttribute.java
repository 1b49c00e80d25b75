package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: a method's stack map table (kept as raw bytes). */
class StackMapAttribute extends Attribute {
    StackMapAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** Its frames are not edited in place: a new local variable is refused. */
    void shiftIndex(int where, int size) throws AnalyzerException {
        throw new AnalyzerException("frames of " + getName() + " are not edited in place");
    }
}
