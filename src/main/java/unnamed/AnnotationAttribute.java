package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A class-file attribute: runtime annotations of a class or member (kept as raw bytes). */
class AnnotationAttribute extends Attribute {
    AnnotationAttribute(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** The annotations held: a count, then each annotation. */
    TagCompound[] getAnnotations() {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(data);
        TagCompound[] found = new TagCompound[in.getShort() & 0xffff];
        for (int i = 0; i < found.length; i++)
            found[i] = MethodBinder.readAnnotation(constantPool, in);
        return found;
    }
}
