/*
 * An enum constant as an annotation member value. It keeps constant-pool indexes for the type's
 * descriptor and the constant's name, writes them through TagWriter.writeEnum, and turns them back
 * into the Enum object when resolved.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/** An annotation member value of an enum type: the type and the constant's name. */
public class TypeNameTag extends MethodBinder {
    int typeIndex;
    int valueIndex;

    public TypeNameTag(ConstantPool pool) {
        super(pool);
    }

    public void setTypeName(String name) {
        // The dotted class name is stored as a type descriptor, which is the form resolve converts
        // back.
        typeIndex = pool.addUtf8(DescriptorRemapper.toDescriptor(name));
    }

    public void setValue(String name) {
        valueIndex = pool.addUtf8(name);
    }

    @Override
    Object resolve(ClassLoader loader, ClassPool classPool, Method method) throws ClassNotFoundException {
        // The descriptor is turned back into a class name to load the type. Enum.valueOf then
        // finds the constant by name and throws IllegalArgumentException if there is none.
        Class type = loadClass(loader, DescriptorRemapper.toClassName(pool.getUtf8(typeIndex)));
        return Enum.valueOf(type, pool.getUtf8(valueIndex));
    }

    @Override
    public void write(TagWriter writer) throws IOException {
        writer.writeEnum(typeIndex, valueIndex);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypeNameTag))
            return false;
        TypeNameTag that = (TypeNameTag) other;
        // Compares the pool strings, not the raw indexes, so tags from different pools can be
        // equal. An index of 0 on either side means no value, so two tags match on that part only
        // when both are 0.
        return pool.getUtf8(typeIndex).equals(that.pool.getUtf8(that.typeIndex)) && (valueIndex == 0 || that.valueIndex == 0
                ? valueIndex == that.valueIndex : pool.getUtf8(valueIndex).equals(that.pool.getUtf8(that.valueIndex)));
    }
}
