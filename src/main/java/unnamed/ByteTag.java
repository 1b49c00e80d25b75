/*
 * Stores a byte annotation value as an int constant-pool entry and narrows it back to a byte when
 * resolved, so a stored -1 comes back as -1.
 */
package unnamed;

import java.lang.reflect.Method;

/** An annotation member value of type byte. */
public class ByteTag extends ConstTag {
    public ByteTag(ConstantPool pool) {
        super('B', pool.addInteger((byte) 0), pool);
    }

    public void setValue(byte value) {
        index = pool.addInteger(value);
    }

    @Override
    Object resolve(ClassLoader loader, ClassPool classPool, Method method) {
        return ((Integer) pool.getValue(index)).byteValue();
    }
}
