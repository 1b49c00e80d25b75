package unnamed;

/** A field of a class known to a class pool: its type, its name and the class that declares it. */
public class FieldNode {
    private final Bytecode type;
    private final String name;
    private final Bytecode declaringClass;
    private int modifiers;

    public FieldNode(Bytecode type, String name, Bytecode declaringClass) {
        this.type = type;
        this.name = name;
        this.declaringClass = declaringClass;
    }

    public Bytecode getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Bytecode getDeclaringClass() {
        return declaringClass;
    }

    public int getModifiers() {
        return modifiers;
    }

    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }
}
