package unnamed;

/**
 * A class known by name to the class-file library: a plain class, or an array class whose
 * name ends with "[]".
 */
public class Bytecode {
    protected String name;

    public Bytecode(String name) {
        this.name = name;
    }

    /** The fully-qualified name, with dots. */
    public String getName() {
        return name;
    }

    public boolean isArray() {
        return name.endsWith("[]");
    }

    /** The name as the class file writes it, with slashes. */
    public String getInternalName() {
        return DescriptorRemapper.toInternalName(name);
    }

    @Override
    public String toString() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode()) + "[" + name + "]";
    }
}
