package unnamed;

/**
 * Operator node of the source compiler's tree: a binary operator, an assignment (plain or compound), a
 * member selection ('.', 46) or, with no right operand, a unary operator. The operator is its token code.
 */
public class BinaryNode extends Expression {
    private final int operator;
    private final Expression left;
    private final Expression right;

    public BinaryNode(int operator, Expression left, Expression right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    public int getOperator() {
        return operator;
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    public void accept(NodeVisitor v) throws ScriptException {
        v.visit(this);
    }
}
