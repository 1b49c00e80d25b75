/*
 * Models an annotation member value kept as one constant-pool entry, built by of() from its
 * one-letter tag. resolve reads the entry at index, write emits the tag and index, and equals and
 * toString both go through the resolved value, so two tags of the same letter holding equal
 * constants at different indices count as equal.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/** An annotation member value held in one constant-pool entry: a primitive or a string. */
abstract class ConstTag extends MethodBinder {
    final char tag;
    int index;

    ConstTag(char tag, int index, ConstantPool pool) {
        super(pool);
        this.tag = tag;
        this.index = index;
    }

    /**
     * Any tag other than the eight primitive letters and 's' throws, so callers must route other
     * member kinds elsewhere.
     */
    static ConstTag of(char tag, ConstantPool pool) {
        switch (tag) {
            case 'Z': return new BooleanTag(pool);
            case 'B': return new ByteTag(pool);
            case 'C': return new CharTag(pool);
            case 'S': return new ShortTag(pool);
            case 'I': return new IntTag(pool);
            case 'J': return new LongTag(pool);
            case 'F': return new FloatTag(pool);
            case 'D': return new DoubleTag(pool);
            case 's': return new NamedTypeTag(pool);
            default: throw new IllegalArgumentException("member value tag " + tag);
        }
    }

    @Override
    Object resolve(ClassLoader loader, ClassPool classPool, Method method) {
        // For 's' the entry is read as text through getUtf8; every other tag reads it as a
        // constant value.
        return tag == 's' ? pool.getUtf8(index) : pool.getValue(index);
    }

    @Override
    public void write(TagWriter writer) throws IOException {
        writer.writeValue(tag, index);
    }

    @Override
    public boolean equals(Object other) {
        // The nulls passed to resolve are not used by this class's resolve, which needs only the
        // pool and index.
        return other instanceof ConstTag && tag == ((ConstTag) other).tag
                && java.util.Objects.equals(resolve(null, null, null), ((ConstTag) other).resolve(null, null, null));
    }

    @Override
    public String toString() {
        return String.valueOf(resolve(null, null, null));
    }
}
