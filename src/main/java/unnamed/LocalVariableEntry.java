package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: a method's local variable table (kept as raw bytes). */
class LocalVariableEntry extends Attribute {
    LocalVariableEntry(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }
}
