/*
 * Keeps the element values in order, builds a typed array of them when the annotation is loaded,
 * and writes the length then each element.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/** An annotation member value that is an array of values of one type. */
public class ArrayTag extends MethodBinder {
    final MethodBinder componentType;
    /**
     * Empty until setValue replaces it; setValue keeps the array it is given, not a copy.
     */
    MethodBinder[] values = new MethodBinder[0];

    public ArrayTag(MethodBinder componentType, ConstantPool pool) {
        super(pool);
        this.componentType = componentType;
    }

    public void setValue(MethodBinder[] values) {
        this.values = values;
    }

    @Override
    Object resolve(ClassLoader loader, ClassPool classPool, Method method) throws ClassNotFoundException {
        // The element class comes from the annotation method's array return type, so each element
        // must resolve to a value Array.set accepts.
        Class component = method.getReturnType().getComponentType();
        Object array = Array.newInstance(component, values.length);
        for (int i = 0; i < values.length; i++)
            Array.set(array, i, values[i].resolve(loader, classPool, method));
        return array;
    }

    @Override
    public void write(TagWriter writer) throws IOException {
        writer.writeArray(values.length);
        for (MethodBinder value : values)
            value.write(writer);
    }

    @Override
    public boolean equals(Object other) {
        // Only the values decide equality; the component type is not compared.
        return other instanceof ArrayTag && java.util.Arrays.equals(values, ((ArrayTag) other).values);
    }
}
