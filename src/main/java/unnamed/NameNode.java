/*
 * A leaf of the expression tree holding one identifier's text, which toString returns; accept
 * hands the node to the visitor's NameNode overload.
 */
package unnamed;

/** Identifier of the source compiler's expression tree. */
public class NameNode extends Expression {
    private final String name;

    public NameNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void accept(NodeVisitor v) throws ScriptException {
        v.visit(this);
    }
}
