/*
 * Stores a char member value as an integer constant-pool entry and reads it back as a char.
 */
package unnamed;

import java.lang.reflect.Method;

/** An annotation member value of type char. */
public class CharTag extends ConstTag {
    public CharTag(ConstantPool pool) {
        super('C', pool.addInteger((char) 0), pool);
    }

    public void setValue(char value) {
        index = pool.addInteger(value);
    }

    @Override
    Object resolve(ClassLoader loader, ClassPool classPool, Method method) {
        // Unboxes the pool's Integer, then narrows it to char.
        return (char) (int) (Integer) pool.getValue(index);
    }
}
