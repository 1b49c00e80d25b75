package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: a method's line number table (kept as raw bytes). */
class LineNumberTable extends Attribute {
    LineNumberTable(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** Its frames are not edited in place: a new local variable is refused. */
    void insertLocal(int index, int tag, int classIndex) throws AnalyzerException {
        throw new AnalyzerException("frames of " + getName() + " are not edited in place");
    }
}
