package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute of a method's code mapping its offsets to source lines (kept as raw bytes: a count, then offset and line pairs). */
class InnerClassesAttribute extends Attribute {
    InnerClassesAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** A source line and the offset of its first instruction. */
    static class Entry {
        final int line;
        final int index;

        Entry(int line, int index) {
            this.line = line;
            this.index = index;
        }
    }

    /** The line nearest to <code>line</code> at or after it, with its offset; the last line where none comes after. */
    Entry nearest(int line) {
        Entry best = null;
        for (int i = 0, n = ByteUtils.readUnsignedShort(data, 0); i < n; i++) {
            int pc = ByteUtils.readUnsignedShort(data, 2 + 4 * i);
            int at = ByteUtils.readUnsignedShort(data, 4 + 4 * i);
            boolean after = at >= line;
            if (best == null || after && (best.line < line || at < best.line) || !after && best.line < line && at > best.line)
                best = new Entry(at, pc);
        }
        return best;
    }
}
