package unnamed;

/** A class that a class pool read from its class file, or an array class the pool made. */
public class RootBytecode extends Bytecode {
    private final ClassPool pool;
    private final ClassFile classFile;

    RootBytecode(String name, ClassPool pool, ClassFile classFile) {
        super(name);
        this.pool = pool;
        this.classFile = classFile;
    }

    @Override
    public ClassPool getClassPool() {
        return pool;
    }

    /** The class file; null for an array class. */
    @Override
    public ClassFile getClassFile() {
        return classFile;
    }

    @Override
    public int getModifiers() {
        return classFile == null ? 0x11 : classFile.getAccessFlags();
    }

    @Override
    public boolean isInterface() {
        return classFile != null && classFile.isInterface();
    }

    @Override
    public Bytecode getSuperclass() throws LookupException {
        if (classFile == null) {
            return pool.lookup("java.lang.Object");
        }
        String superName = classFile.getSuperName();
        return superName == null ? null : pool.lookup(superName);
    }

    @Override
    public Bytecode[] getInterfaces() throws LookupException {
        if (classFile == null) {
            return pool.getAll(new String[] {"java.lang.Cloneable", "java.io.Serializable"});
        }
        return pool.getAll(classFile.getInterfaces());
    }
}
