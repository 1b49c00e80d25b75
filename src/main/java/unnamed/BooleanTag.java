/*
 * Stores a boolean annotation value as an int constant-pool entry, 1 for true and 0 for false, and
 * reads any non-zero entry back as true.
 */
package unnamed;

import java.lang.reflect.Method;

/** An annotation member value of type boolean. */
public class BooleanTag extends ConstTag {
    public BooleanTag(ConstantPool pool) {
        super('Z', pool.addInteger(0), pool);
    }

    public void setValue(boolean value) {
        index = pool.addInteger(value ? 1 : 0);
    }

    @Override
    Object resolve(ClassLoader loader, ClassPool classPool, Method method) {
        return (Integer) pool.getValue(index) != 0;
    }
}
