package unnamed;

/** An annotation member value of type string. */
public class NamedTypeTag extends ConstTag {
    public NamedTypeTag(ConstantPool pool) {
        super('s', pool.addUtf8(""), pool);
    }

    public void setValue(String value) {
        index = pool.addUtf8(value);
    }
}
