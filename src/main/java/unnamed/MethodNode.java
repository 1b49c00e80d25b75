package unnamed;

/** A method of a class known to a class pool: the declaring class and its method in the class file. */
public class MethodNode {
    private final Bytecode classContext;
    private final Handler handler;

    public MethodNode(Bytecode classContext, Handler handler) {
        this.classContext = classContext;
        this.handler = handler;
    }

    public Bytecode getClassContext() {
        return classContext;
    }

    public Handler getHandler() {
        return handler;
    }

    public Handler getInfo() {
        return handler;
    }

    public Bytecode getDeclaringType() {
        return classContext;
    }

    public String getName() {
        return handler.getName();
    }

    public Bytecode getReturnType() throws LookupException {
        String desc = handler.getDescriptor();
        return DescriptorRemapper.toBytecode(desc.substring(desc.indexOf(')') + 1), classContext.getClassPool());
    }

    public int getModifiers() {
        return handler.getAccessFlags();
    }
}
