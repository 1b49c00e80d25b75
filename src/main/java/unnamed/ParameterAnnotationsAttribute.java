package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: runtime annotations of method parameters (kept as raw bytes). */
class ParameterAnnotationsAttribute extends Attribute {
    ParameterAnnotationsAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** The annotations of each parameter: a parameter count, then per parameter a count and its annotations. */
    TagCompound[][] getAnnotations() {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(data);
        TagCompound[][] found = new TagCompound[in.get() & 0xff][];
        for (int p = 0; p < found.length; p++) {
            found[p] = new TagCompound[in.getShort() & 0xffff];
            for (int i = 0; i < found[p].length; i++)
                found[p][i] = MethodBinder.readAnnotation(constantPool, in);
        }
        return found;
    }
}
