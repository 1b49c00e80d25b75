package unnamed;

/**
 * One rewriter of a chain that edits a method's bytecode instruction by instruction; the class-file
 * editor ({@link ProxyRegistry}) hands every instruction to each rewriter in turn.
 */
public abstract class BaseRewriter {
    // the state that the scrambled rewriters test: enabled, not bypassed while the program runs normally
    private static final boolean enabled = true;
    private static final boolean bypassed = false;

    private final BaseRewriter next;

    public BaseRewriter(BaseRewriter next) {
        this.next = next;
    }

    public BaseRewriter getNext() {
        return next;
    }

    static boolean isEnabled() {
        return enabled;
    }

    static boolean isBypassed() {
        return bypassed;
    }

    /** Called before a method's code is walked. */
    public void reset(ConstantPool pool, MethodInfo methodInfo) {
    }

    /** Edits the instruction at <code>pos</code>; answers the position the walk goes on from. */
    public abstract int rewrite(Bytecode clazz, int pos, CodeReader reader, ConstantPool pool) throws RewriteException, AnalyzerException;
}
