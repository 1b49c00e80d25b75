package unnamed;

/**
 * A class known by name to the class-file library: a plain class, or an array class whose
 * name ends with "[]".
 */
public class Bytecode {
    protected String name;

    // The primitive types: name, descriptor, wrapper class, unboxing method and its descriptor,
    // return opcode, newarray type code, and the number of stack slots.
    public static final Bytecode BOOLEAN = new Symbol("boolean", 'Z', "java.lang.Boolean", "booleanValue", "()Z", 172, 4, 1);
    public static final Bytecode CHAR = new Symbol("char", 'C', "java.lang.Character", "charValue", "()C", 172, 5, 1);
    public static final Bytecode BYTE = new Symbol("byte", 'B', "java.lang.Byte", "byteValue", "()B", 172, 8, 1);
    public static final Bytecode SHORT = new Symbol("short", 'S', "java.lang.Short", "shortValue", "()S", 172, 9, 1);
    public static final Bytecode INT = new Symbol("int", 'I', "java.lang.Integer", "intValue", "()I", 172, 10, 1);
    public static final Bytecode LONG = new Symbol("long", 'J', "java.lang.Long", "longValue", "()J", 173, 11, 2);
    public static final Bytecode FLOAT = new Symbol("float", 'F', "java.lang.Float", "floatValue", "()F", 174, 6, 1);
    public static final Bytecode DOUBLE = new Symbol("double", 'D', "java.lang.Double", "doubleValue", "()D", 175, 7, 2);
    public static final Bytecode VOID = new Symbol("void", 'V', "java.lang.Void", null, null, 177, 0, 0);

    public Bytecode(String name) {
        this.name = name;
    }

    /** The fully-qualified name, with dots. */
    public String getName() {
        return name;
    }

    public boolean isPrimitive() {
        return false;
    }

    /** The access flags: public unless a subclass knows better. */
    public int getModifiers() {
        return 1;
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
