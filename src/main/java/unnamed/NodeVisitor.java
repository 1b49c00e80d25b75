package unnamed;

/** Visitor over the source compiler's expression tree. */
public interface NodeVisitor {
    void visit(LongNode node) throws ScriptException;

    void visit(DoubleNode node) throws ScriptException;

    void visit(NameNode node) throws ScriptException;

    void visit(TargetNode node) throws ScriptException;
}
