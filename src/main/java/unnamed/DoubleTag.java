package unnamed;

/** An annotation member value of type double. */
public class DoubleTag extends ConstTag {
    public DoubleTag(ConstantPool pool) {
        super('D', pool.addDouble(0d), pool);
    }

    public void setValue(double value) {
        index = pool.addDouble(value);
    }
}
