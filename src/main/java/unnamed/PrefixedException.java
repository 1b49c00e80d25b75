package unnamed;

/** Thrown by the source compiler when a member named in the source is not found; it keeps the node that names it. */
public class PrefixedException extends ScriptException {
    private final Expression node;

    public PrefixedException(String name, Expression node) {
        super(name);
        this.node = node;
    }

    public Expression getNode() {
        return node;
    }
}
