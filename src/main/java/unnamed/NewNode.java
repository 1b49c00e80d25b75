package unnamed;

/** Object creation of the source compiler's tree: the class as a dotted-name list and the constructor's arguments. */
public class NewNode extends Expression {
    private final TypeNode className;
    private final TypeNode arguments;

    public NewNode(TypeNode className, TypeNode arguments) {
        this.className = className;
        this.arguments = arguments;
    }

    public TypeNode getClassName() {
        return className;
    }

    public TypeNode getArguments() {
        return arguments;
    }

    @Override
    public void accept(NodeVisitor v) throws ScriptException {
        v.visit(this);
    }
}
