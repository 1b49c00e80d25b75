package unnamed;

/** Method call of the source compiler's tree: the called name (a TargetNode, or a selection on a receiver) and its arguments. */
public class Call extends Expression {
    private final Expression function;
    private final TypeNode arguments;

    public Call(Expression function, TypeNode arguments) {
        this.function = function;
        this.arguments = arguments;
    }

    public Expression getFunction() {
        return function;
    }

    /** The argument list; null when there is none. */
    public TypeNode getArguments() {
        return arguments;
    }

    @Override
    public void accept(NodeVisitor v) throws ScriptException {
        v.visit(this);
    }
}
