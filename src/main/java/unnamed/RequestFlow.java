package unnamed;

/**
 * Type checker of the source compiler: finds the type of an expression before its code is emitted, by compiling
 * it with the generator into a scratch writer, so that the method's own code stays untouched.
 */
public class RequestFlow {
    private final Bytecode owner;
    private final FlowBase gen;

    public RequestFlow(Bytecode owner, ClassPool pool, FlowBase gen) {
        this.owner = owner;
        this.gen = gen;
    }

    /** The expression's type code; its array depth and class name are left in the generator. */
    public int typeOf(Expression e) throws ScriptException {
        MethodWriter real = gen.writer;
        gen.writer = new MethodWriter(new ConstantPool(owner.getName()), 0, real.getStackSize());
        try {
            e.accept(gen);
        } finally {
            gen.writer = real;
        }
        return gen.exprType;
    }
}
