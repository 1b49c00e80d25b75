package unnamed;

/** An annotation member value of type float. */
public class FloatTag extends ConstTag {
    public FloatTag(ConstantPool pool) {
        super('F', pool.addFloat(0f), pool);
    }

    public void setValue(float value) {
        index = pool.addFloat(value);
    }
}
