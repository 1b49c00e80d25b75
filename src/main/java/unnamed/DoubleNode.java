package unnamed;

/** Floating-point literal of the source compiler's expression tree; type is the literal's token kind. */
public class DoubleNode extends Expression {
    protected double value;
    protected int type;

    public DoubleNode(double value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }

    @Override
    public void accept(NodeVisitor v) throws ScriptException {
        v.visit(this);
    }
}
