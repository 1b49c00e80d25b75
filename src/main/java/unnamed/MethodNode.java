package unnamed;

/**
 * A method of a class known to a class pool: the declaring class and its method in the class file; as
 * an {@link AbstractMethodBuilder} it edits that method (its body, locals and attributes).
 */
public class MethodNode extends AbstractMethodBuilder {

    public MethodNode(Bytecode classContext, Handler handler) {
        super(classContext, handler);
    }

    public Bytecode getClassContext() {
        return context;
    }

    public Handler getHandler() {
        return methodInfo;
    }

    public Handler getInfo() {
        return methodInfo;
    }

    public Bytecode getDeclaringType() {
        return context;
    }

    public String getName() {
        return methodInfo.getName();
    }

    @Override
    public String getKey() {
        return methodInfo.getName();
    }

    /** The method's class, name and descriptor: "a.B.run(I)V". */
    @Override
    public String getKind() {
        return context.getName() + "." + getName() + getLabel();
    }

    /** True for the class initializer. */
    @Override
    public boolean isStaticInit() {
        return getName().equals("<clinit>");
    }

    public int getModifiers() {
        return methodInfo.getAccessFlags();
    }
}
