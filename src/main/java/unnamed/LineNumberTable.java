package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: a method's line number table (kept as raw bytes). */
class LineNumberTable extends Attribute {
    LineNumberTable(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }
}
