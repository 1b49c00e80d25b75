/*
 * Wraps an annotation used as the value of another annotation's member. Resolving loads the
 * wrapped annotation through the given loader and class pool. Writing emits the nested marker
 * before the wrapped annotation's own contents, and equality compares only the wrapped value.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/** An annotation member value that is itself an annotation. */
public class NestedTag extends MethodBinder {
    private final TagCompound value;

    public NestedTag(TagCompound value, ConstantPool pool) {
        super(pool);
        this.value = value;
    }

    public TagCompound getValue() {
        return value;
    }

    @Override
    Object resolve(ClassLoader loader, ClassPool classPool, Method method) throws ClassNotFoundException {
        return value.load(loader, classPool);
    }

    @Override
    public void write(TagWriter writer) throws IOException {
        writer.writeNested();
        value.write(writer);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NestedTag && value.equals(((NestedTag) other).value);
    }
}
