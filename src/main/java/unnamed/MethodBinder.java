package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/** The value of one member of a class-file annotation: it resolves to the Java value a proxy answers, and writes itself back. */
public abstract class MethodBinder {
    final ConstantPool pool;

    MethodBinder(ConstantPool pool) {
        this.pool = pool;
    }

    /** The value as the annotation's <code>method</code> returns it. */
    abstract Object resolve(ClassLoader loader, ClassPool classPool, Method method) throws ClassNotFoundException;

    public abstract void write(TagWriter writer) throws IOException;

    /** The class of that name (with dots or slashes), loaded through <code>loader</code>. */
    static Class loadClass(ClassLoader loader, String name) throws ClassNotFoundException {
        try {
            return Class.forName(DescriptorRemapper.toDotName(name), true, loader);
        } catch (LinkageError e) {
            throw new ClassLoadError(name, e);
        }
    }

    /** Reads one annotation as {@link TagWriter} writes it. */
    public static TagCompound readAnnotation(ConstantPool pool, ByteBuffer in) {
        TagCompound annotation = new TagCompound(in.getShort() & 0xffff, pool);
        for (int n = in.getShort() & 0xffff; n > 0; n--) {
            int name = in.getShort() & 0xffff;
            annotation.addTag(name, read(pool, in));
        }
        return annotation;
    }

    /** Reads one member value as {@link TagWriter} writes it. */
    public static MethodBinder read(ConstantPool pool, ByteBuffer in) {
        char tag = (char) in.get();
        switch (tag) {
            case 'e':
                TypeNameTag e = new TypeNameTag(pool);
                e.typeIndex = in.getShort() & 0xffff;
                e.valueIndex = in.getShort() & 0xffff;
                return e;
            case 'c':
                OtherNamedTypeTag c = new OtherNamedTypeTag(pool);
                c.index = in.getShort() & 0xffff;
                return c;
            case '@':
                return new NestedTag(readAnnotation(pool, in), pool);
            case '[':
                MethodBinder[] values = new MethodBinder[in.getShort() & 0xffff];
                for (int i = 0; i < values.length; i++)
                    values[i] = read(pool, in);
                ArrayTag array = new ArrayTag(values.length == 0 ? null : values[0], pool);
                array.values = values;
                return array;
            default:
                ConstTag value = ConstTag.of(tag, pool);
                value.index = in.getShort() & 0xffff;
                return value;
        }
    }
}
