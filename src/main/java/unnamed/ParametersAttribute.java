package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: an attribute read by its name (kept as raw bytes). */
class ParametersAttribute extends Attribute {
    ParametersAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** The body of a stack map table as a writer made it: its frames' bytes. */
    static class Data {
        private final byte[] bytes;

        Data(byte[] bytes) {
            this.bytes = bytes;
        }

        byte[] getBytes() {
            return bytes;
        }
    }
}
