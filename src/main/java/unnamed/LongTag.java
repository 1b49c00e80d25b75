package unnamed;

/** An annotation member value of type long. */
public class LongTag extends ConstTag {
    public LongTag(ConstantPool pool) {
        super('J', pool.addLong(0L), pool);
    }

    public void setValue(long value) {
        index = pool.addLong(value);
    }
}
