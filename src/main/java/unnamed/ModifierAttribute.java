package unnamed;

/** A keyword of the source compiler's tree (a modifier such as public or static), by its token code. */
public class ModifierAttribute extends Expression {
    private final int code;

    public ModifierAttribute(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void accept(NodeVisitor v) throws ScriptException {
        v.visit(this);
    }
}
