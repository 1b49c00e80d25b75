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

    /** How a static field gets its first value when its class is initialized. */
    public static class Initializer {
        final Bytecode instanceOf;

        private Initializer(Bytecode instanceOf) {
            this.instanceOf = instanceOf;
        }

        /** A new object of class <code>type</code>, made by its constructor without arguments. */
        public static Initializer byNewInstance(Bytecode type) {
            return new Initializer(type);
        }
    }
}
