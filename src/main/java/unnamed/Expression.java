package unnamed;

/** Node of the source compiler's expression tree; a visitor walks it by double dispatch. */
public abstract class Expression {
    private static String[] strings;

    /** The shared string table of the tree nodes; null while nothing has set it. */
    public static String[] strings() {
        return strings;
    }

    public abstract void accept(NodeVisitor v) throws ScriptException;
}
