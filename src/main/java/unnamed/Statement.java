package unnamed;

/**
 * Statement of the source compiler's tree, by its kind's token code: 123 a block, 59 an expression statement,
 * 400 a local variable declaration, 44 the declarations of one statement, 320 if, 346 while, 318 for, 333 return.
 */
public class Statement extends Expression {
    private final int kind;
    private final Expression value;
    private final Statement body;
    private final Statement other;
    private final Expression update;
    private final TypeNode statements;
    private final ClassRef type;
    private final String name;

    /** value: the condition, the returned or computed value, or the initial value; body: the then-part or the loop's body;
     *  other: the else-part or a for's first statement; update: a for's update; statements: a block's statements;
     *  type and name: a declared variable's. */
    public Statement(int kind, Expression value, Statement body, Statement other, Expression update, TypeNode statements,
            ClassRef type, String name) {
        this.kind = kind;
        this.value = value;
        this.body = body;
        this.other = other;
        this.update = update;
        this.statements = statements;
        this.type = type;
        this.name = name;
    }

    public int getKind() {
        return kind;
    }

    public Expression getValue() {
        return value;
    }

    public Statement getBody() {
        return body;
    }

    public Statement getOther() {
        return other;
    }

    public Expression getUpdate() {
        return update;
    }

    public TypeNode getStatements() {
        return statements;
    }

    public ClassRef getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public void accept(NodeVisitor v) throws ScriptException {
        v.visit(this);
    }
}
