/*
 * Gives double dispatch over the expression tree: a node's accept calls the visit overload for its
 * own class, as NameNode does. A new node type therefore needs an overload here and an
 * implementation in every visitor.
 */
package unnamed;

/** Visitor over the source compiler's expression tree. */
public interface NodeVisitor {
    void visit(LongNode node) throws ScriptException;

    void visit(DoubleNode node) throws ScriptException;

    void visit(NameNode node) throws ScriptException;

    void visit(TargetNode node) throws ScriptException;

    void visit(TextNode node) throws ScriptException;

    void visit(ModifierAttribute node) throws ScriptException;

    void visit(BinaryNode node) throws ScriptException;

    void visit(Call node) throws ScriptException;

    void visit(Walker node) throws ScriptException;

    void visit(NewNode node) throws ScriptException;

    void visit(Statement node) throws ScriptException;
}
