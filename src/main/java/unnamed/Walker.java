package unnamed;

/** Cast of the source compiler's tree: to a primitive type (by its type code) or to a class named by a dotted-name list. */
public class Walker extends Expression {
    private final int type;
    private final int arrayDim;
    private final TypeNode path;
    private final Expression target;

    public Walker(int type, int arrayDim, TypeNode path, Expression target) {
        this.type = type;
        this.arrayDim = arrayDim;
        this.path = path;
        this.target = target;
    }

    /** The type code of the cast's type (307 for a class). */
    public int getType() {
        return type;
    }

    /** The cast type's array depth. */
    public int getKind() {
        return arrayDim;
    }

    /** The class name of the cast type; null for a primitive type. */
    public TypeNode getPath() {
        return path;
    }

    /** The expression that is cast. */
    public Expression getTarget() {
        return target;
    }

    @Override
    public void accept(NodeVisitor v) throws ScriptException {
        v.visit(this);
    }
}
