package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: an attribute read by its name (kept as raw bytes). */
class ParametersAttribute extends Attribute {
    ParametersAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** The verification type tag of a value of descriptor <code>c</code>: int, float, double, long or object. */
    static int typeTagOf(char c) {
        switch (c) {
            case 'F': return 2;
            case 'D': return 3;
            case 'J': return 4;
            case 'L': case '[': return 7;
            default: return 1;
        }
    }

    /** Its frames are not edited in place: a new local variable is refused. */
    void insertLocal(int index, int tag, int classIndex) throws AnalyzerException {
        throw new AnalyzerException("frames of " + getName() + " are not edited in place");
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
