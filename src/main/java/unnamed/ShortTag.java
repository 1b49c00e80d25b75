/*
 * An annotation value of kind 'S' whose short is kept as an integer pool constant; setValue
 * repoints index, and resolve narrows the stored Integer back to short.
 */
package unnamed;

import java.lang.reflect.Method;

/** An annotation member value of type short. */
public class ShortTag extends ConstTag {
    public ShortTag(ConstantPool pool) {
        super('S', pool.addInteger((short) 0), pool);
    }

    public void setValue(short value) {
        index = pool.addInteger(value);
    }

    @Override
    Object resolve(ClassLoader loader, ClassPool classPool, Method method) {
        return ((Integer) pool.getValue(index)).shortValue();
    }
}
