package unnamed;

/** An annotation member value of type int. */
public class IntTag extends ConstTag {
    public IntTag(ConstantPool pool) {
        super('I', pool.addInteger(0), pool);
    }

    public void setValue(int value) {
        index = pool.addInteger(value);
    }
}
