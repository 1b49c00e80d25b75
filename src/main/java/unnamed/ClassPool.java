package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The class pool: finds classes by name through its class path, reads their class files and keeps
 * each class it made, so that one name always gives the same {@link Bytecode}.
 */
public class ClassPool {
    private static ClassPool defaultPool;

    private final ClassPath path = new ClassPath();
    private final Map<String, Bytecode> classes = new HashMap<>();
    private final ClassPool parent;
    private final Map<String, String[]> counters = new HashMap<>();
    private final java.util.List<String> packages = new java.util.ArrayList<>(java.util.List.of("java.lang"));

    public ClassPool() {
        this(null);
    }

    /** A pool that asks <code>parent</code> (when not null) for a class before its own class path. */
    public ClassPool(ClassPool parent) {
        this.parent = parent;
        for (Bytecode primitive : new Bytecode[] {Bytecode.BOOLEAN, Bytecode.CHAR, Bytecode.BYTE, Bytecode.SHORT,
                Bytecode.INT, Bytecode.LONG, Bytecode.FLOAT, Bytecode.DOUBLE, Bytecode.VOID}) {
            classes.put(primitive.getName(), primitive);
        }
    }

    /** The pool over the class loader that loaded this library. */
    public static synchronized ClassPool getDefault() {
        if (defaultPool == null) {
            defaultPool = new ClassPool();
            defaultPool.path.addSystemLoader();
        }
        return defaultPool;
    }

    /** The class path this pool reads class files through. */
    ClassPath getClassPath() {
        return path;
    }

    /** The class of that name (dots; arrays end with "[]"), read once and kept. */
    public synchronized Bytecode lookup(String name) throws LookupException {
        Bytecode known = classes.get(name);
        if (known != null) {
            return known;
        }
        if (parent != null) {
            try {
                return parent.lookup(name);
            } catch (LookupException e) {
                // not the parent's: this pool's own class path is asked next
            }
        }
        Bytecode made;
        if (name.endsWith("[]")) {
            lookup(name.substring(0, name.length() - 2));
            made = new RootBytecode(name, this, null);
        } else {
            made = new RootBytecode(name, this, readClassFile(name));
        }
        classes.put(name, made);
        return made;
    }

    /** A class name as a constant pool holds it ("[Ljava.lang.String;" for an array) in this pool's form. */
    public String canonicalName(String name) throws LookupException {
        if (name.charAt(0) != '[') {
            return name;
        }
        return DescriptorRemapper.toDotName(DescriptorRemapper.toClassName(name));
    }

    /**
     * Records that the static field <code>fieldName</code> of class <code>className</code> holds the counter
     * named <code>name</code>, which compiled code reaches by that name.
     */
    public void recordCounter(String name, String className, String fieldName) {
        counters.put(name, new String[] {className, fieldName});
    }

    /** The packages whose classes the source compiler finds by simple name: java.lang. */
    public java.util.Iterator<String> packageNames() {
        return packages.iterator();
    }

    /** The class and static field (class name, field name) recorded for a source compiler's key; null where none is. */
    public Object[] find(String key) {
        return counters.get(key);
    }

    /** The classes of those names; null for none. */
    public Bytecode[] getAll(String[] names) throws LookupException {
        if (names == null) {
            return new Bytecode[0];
        }
        Bytecode[] found = new Bytecode[names.length];
        for (int i = 0; i < names.length; i++) {
            found[i] = lookup(names[i]);
        }
        return found;
    }

    private ClassFile readClassFile(String name) throws LookupException {
        InputStream in = path.findResourceStream(name.replace('.', '/') + ".class");
        if (in == null) {
            throw new LookupException(name);
        }
        try (DataInputStream data = new DataInputStream(in)) {
            return new ClassFile(data);
        } catch (IOException e) {
            throw new LookupException(name, e);
        }
    }
}
