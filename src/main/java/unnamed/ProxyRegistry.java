package unnamed;

import java.util.Arrays;

/** Edits method bodies through a chain of rewriters: calls redirected to other methods, objects made of other classes. */
public class ProxyRegistry {
    private BaseRewriter rewriters;

    /** Calls of <code>from</code> go to <code>to</code>, which takes the same arguments. */
    public void redirectMethodCall(MethodNode from, MethodNode to) {
        rewriters = new InvokeRemapper(rewriters, from, to);
    }

    /** Objects of <code>className</code> are made as <code>targetClassName</code>, through a constructor of the same arguments. */
    public void replaceNew(String className, String targetClassName) {
        rewriters = new NewInstanceTracker(rewriters, className, targetClassName);
    }

    /** Runs the rewriters over the method's code; true when the code changed. */
    public boolean edit(Bytecode clazz, Handler method) throws RewriteException {
        MethodInfo code = method.getCode();
        if (code == null) {
            return false;
        }
        byte[] before = code.getBytes().clone();
        ConstantPool pool = method.getConstantPool();
        for (BaseRewriter r = rewriters; r != null; r = r.getNext()) {
            r.reset(pool, code);
        }
        try {
            CodeReader reader = code.getCode();
            while (reader.hasMore()) {
                int pos = reader.getPc();
                for (BaseRewriter r = rewriters; r != null; r = r.getNext()) {
                    pos = r.rewrite(clazz, pos, reader, pool);
                }
            }
        } catch (AnalyzerException e) {
            throw new RewriteException(e);
        }
        return !Arrays.equals(before, code.getBytes());
    }
}
