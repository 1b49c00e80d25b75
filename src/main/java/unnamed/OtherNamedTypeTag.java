/*
 * Holds an annotation member value of class type as a constant-pool index to a type descriptor:
 * write emits it under tag 'c', resolve turns the descriptor back into a Class, and equals
 * compares descriptor text.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/** An annotation member value of type Class, held as the class's return descriptor. */
public class OtherNamedTypeTag extends MethodBinder {
    int index;

    public OtherNamedTypeTag(ConstantPool pool) {
        super(pool);
        // Until setValue is called, the value is the descriptor of java.lang.Class itself.
        index = pool.addUtf8("Ljava/lang/Class;");
    }

    public void setValue(String className) {
        // Each call adds a descriptor entry to the pool, and the earlier entry stays there.
        index = pool.addUtf8(DescriptorRemapper.toDescriptor(className));
    }

    @Override
    Object resolve(ClassLoader loader, ClassPool classPool, Method method) throws ClassNotFoundException {
        String desc = pool.getUtf8(index);
        // Array descriptors go to Class.forName in dotted form, which accepts array names such as
        // [Ljava.lang.String;.
        if (desc.startsWith("["))
            return Class.forName(DescriptorRemapper.toDotName(desc), true, loader);
        String name = DescriptorRemapper.toClassName(desc);
        // Primitive and void names cannot be loaded by name, so they map straight to their Class
        // constants.
        switch (name) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "void": return void.class;
            default: return loadClass(loader, name);
        }
    }

    @Override
    public void write(TagWriter writer) throws IOException {
        writer.writeValue('c', index);
    }

    @Override
    public boolean equals(Object other) {
        // Compares descriptor text rather than indices, so tags that belong to different pools can
        // still be equal.
        return other instanceof OtherNamedTypeTag && pool.getUtf8(index).equals(((OtherNamedTypeTag) other).pool.getUtf8(((OtherNamedTypeTag) other).index));
    }
}
