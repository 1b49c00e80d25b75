package unnamed;

/** A list node of the source compiler's tree: a value and the rest of the list (a dotted name, a modifier list). */
public class TypeNode extends Expression {
    private final Expression value;
    private final TypeNode next;

    public TypeNode(Expression value, TypeNode next) {
        this.value = value;
        this.next = next;
    }

    public Expression getValue() {
        return value;
    }

    public TypeNode getNext() {
        return next;
    }

    @Override
    public void accept(NodeVisitor v) throws ScriptException {
        for (TypeNode n = this; n != null; n = n.next)
            if (n.value != null)
                n.value.accept(v);
    }
}
