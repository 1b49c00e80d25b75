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

    /** The pool that made this class; null for the primitive types. */
    public ClassPool getClassPool() {
        return null;
    }

    /** The class file read for this class; null where there is none. */
    public ClassFile getClassFile() {
        return null;
    }

    /** The direct superclass; null for java.lang.Object, interfaces' roots and primitives. */
    public Bytecode getSuperclass() throws LookupException {
        return null;
    }

    public Bytecode[] getInterfaces() throws LookupException {
        return new Bytecode[0];
    }

    public boolean isInterface() {
        return false;
    }

    /** The element class of an array class; null for any other class. */
    public Bytecode getComponentType() throws LookupException {
        ClassPool pool = getClassPool();
        if (!isArray() || pool == null) {
            return null;
        }
        return pool.lookup(name.substring(0, name.length() - 2));
    }

    /** True when a value of class <code>c</code> may be stored where this class is expected. */
    public boolean isSupertypeOf(Bytecode c) throws LookupException {
        if (c == null) {
            return false;
        }
        if (c == this || c.getName().equals(name)) {
            return true;
        }
        if (isArray() && c.isArray()) {
            Bytecode mine = getComponentType();
            Bytecode theirs = c.getComponentType();
            return mine != null && theirs != null && !theirs.isPrimitive() && mine.isSupertypeOf(theirs);
        }
        Bytecode superclass = c.getSuperclass();
        if (superclass != null && isSupertypeOf(superclass)) {
            return true;
        }
        for (Bytecode i : c.getInterfaces()) {
            if (isSupertypeOf(i)) {
                return true;
            }
        }
        return false;
    }

    /** The package part of the name; null in the unnamed package. */
    public String getPackageName() {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(0, dot);
    }

    /** True when this class is <code>other</code> or extends it through its superclasses. */
    public boolean isSubclassOf(Bytecode other) {
        if (other == null) {
            return false;
        }
        try {
            for (Bytecode c = this; c != null; c = c.getSuperclass()) {
                if (c == other || c.getName().equals(other.getName())) {
                    return true;
                }
            }
        } catch (LookupException e) {
            // a superclass beyond the class path: not a subclass as far as can be seen
        }
        return false;
    }

    /** True when a value of this class may be stored where <code>c</code> is expected. */
    public boolean isSubtypeOf(Bytecode c) throws LookupException {
        return c.isSupertypeOf(this);
    }

    /** The method of that name and descriptor, declared here or in a superclass. */
    public MethodNode getMethod(String name, String desc) throws LookupException {
        for (Bytecode c = this; c != null; c = c.getSuperclass()) {
            ClassFile cf = c.getClassFile();
            for (Handler m : cf == null ? java.util.List.<Handler>of() : cf.getMethods())
                if (m.getName().equals(name) && m.getDescriptor().equals(desc))
                    return new MethodNode(c, m);
        }
        throw new LookupException(getName() + "." + name + desc);
    }

    /** The field of that name, declared here or in a superclass or interface. */
    public FieldNode getField(String name) throws LookupException {
        ClassFile cf = getClassFile();
        if (cf != null && cf.getField(name) != null)
            return new FieldNode(DescriptorRemapper.toBytecode(cf.getField(name).getDescriptor(), getClassPool()), name, this);
        for (Bytecode i : getInterfaces()) {
            try {
                return i.getField(name);
            } catch (LookupException e) {
                // not in this interface
            }
        }
        Bytecode superclass = getSuperclass();
        if (superclass == null)
            throw new LookupException(getName() + "." + name);
        return superclass.getField(name);
    }

    /** True when the class cannot be edited: it has no class file (a primitive or array class). */
    public boolean isFrozen() {
        return getClassFile() == null;
    }

    /** Refuses an edit of a class that {@link #isFrozen cannot be edited}. */
    public void checkModify() {
        if (isFrozen())
            throw new IllegalStateException(name + " cannot be modified");
    }

    /** Told after a method's code changed; nothing is kept here that the change makes stale. */
    public void rebuildClassFile() {
    }

    /**
     * Adds the static field <code>field</code> to the class file; its first value is set by
     * <code>init</code> ahead of the rest of the class initializer, which is made where there is none.
     */
    public void addField(FieldNode field, FieldNode.Initializer init) throws RewriteException {
        checkModify();
        ClassFile cf = getClassFile();
        ConstantPool pool = cf.getConstantPool();
        String desc = DescriptorRemapper.descriptorOf(field.getType());
        try {
            cf.addField(new FieldInfo(pool, field.getName(), desc, field.getModifiers()));
            MethodWriter code = new MethodWriter(pool, 0, 0);
            code.emitNew(init.instanceOf);
            code.emitLoadVar(0x59); // dup
            code.emitInvokeSpecial(init.instanceOf, "<init>", "()V");
            code.emitPutStatic(this, field.getName(), desc);
            Handler clinit = null;
            for (Handler m : cf.getMethods())
                if (m.getName().equals("<clinit>"))
                    clinit = m;
            if (clinit == null) {
                code.emitLoadVar(0xb1); // return
                clinit = new Handler(pool, "<clinit>", "()V");
                clinit.setAccessFlags(ModifierFlags.STATIC);
                clinit.setCodeAttribute(code.getCodeAttribute());
                cf.addMethod(clinit);
            } else {
                MethodInfo body = clinit.getCode();
                body.getCode().insertCodeAt(0, code.toByteArray());
                body.setMaxStack(Math.max(body.getMaxStack(), code.getMaxStack()));
            }
        } catch (CompileException | AnalyzerException e) {
            throw new RewriteException(e);
        }
    }

    /** True for an annotation type. */
    public boolean isCompoundType() {
        return (getModifiers() & 0x2000) != 0;
    }

    /** The methods the class file declares, constructors and static initializer aside. */
    public MethodNode[] getMethods() {
        ClassFile cf = getClassFile();
        java.util.List<MethodNode> found = new java.util.ArrayList<>();
        for (Handler m : cf == null ? java.util.List.<Handler>of() : cf.getMethods())
            if (!m.getName().startsWith("<"))
                found.add(new MethodNode(this, m));
        return found.toArray(new MethodNode[0]);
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
