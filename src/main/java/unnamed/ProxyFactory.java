/*
 * Builds and defines proxy subclasses at run time. proxiable gathers the overridable methods in a
 * fixed sorted order, and a bit signature chooses among them. make then writes a class file with a
 * handler field, setHandler, getHandler, an optional writeReplace, a super-calling bridge for each
 * concrete chosen method, and an override for each chosen method. Each override passes the proxy,
 * the method, its bridge (or null) and the boxed arguments to ProxyHandler2.invoke, then unboxes
 * or casts the answer. createClass caches classes by superclass, interfaces, signature and
 * writeReplace flag, and records each class's signature for serialization.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Makes proxy classes: a subclass of the superclass that implements the interfaces, whose methods
 * (those a signature selects) call the proxy's {@link ProxyHandler2}. The class is written with the
 * class-file library and defined beside the superclass (or the first interface).
 */
public class ProxyFactory {
    private static final String HANDLER = "Lunnamed/ProxyHandler2;";
    private static final String INVOKE = "(Ljava/lang/Object;Ljava/lang/reflect/Method;Ljava/lang/reflect/Method;[Ljava/lang/Object;)Ljava/lang/Object;";
    /**
     * Holds made classes under the text key built in createClass; it is read and written only
     * while synchronized on the map itself.
     */
    private static final Map<String, Class> cache = new HashMap<>();
    /**
     * Holds the signature of each made class, which writeReplace reads back. Weak keys let an
     * entry go with its class, and the synchronized wrapper lets writeReplace read without the
     * cache lock.
     */
    private static final Map<Class, byte[]> signatures = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * The proxy name suffix; it is incremented under the ProxyFactory.class lock, so names stay
     * distinct across all factories.
     */
    private static int counter;

    private Class superclass = Object.class;
    private Class[] interfaces = new Class[0];
    private boolean useCache = true;
    private boolean writeReplace = true;

    /** The flag array that the proxy streams test; unset (null) while the program runs normally. */
    static String[] c() {
        return null;
    }

    public void setSuperclass(Class superclass) {
        this.superclass = superclass == null ? Object.class : superclass;
    }

    public void setInterfaces(Class[] interfaces) {
        // A non-null array is kept as given, not copied, so later edits to it change what this
        // factory makes.
        this.interfaces = interfaces == null ? new Class[0] : interfaces;
    }

    /** Whether a class made once for the same superclass, interfaces and signature is made again. */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /** Whether the proxies serialize as a {@link SerializationProxy}. */
    public void setUseWriteReplace(boolean writeReplace) {
        this.writeReplace = writeReplace;
    }

    /** The proxy class whose proxied methods are all the ones it can override. */
    public Class createClass() {
        // For example, 13 proxiable methods give (13 + 7) / 8 = 2 bytes with all 16 bits set; bits
        // 13 to 15 match no method, and make ignores them.
        byte[] all = new byte[(proxiable().size() + 7) / 8];
        Arrays.fill(all, (byte) 0xff);
        return createClass(all);
    }

    /** The proxy class proxying the methods whose bits are set in <code>signature</code>. */
    public Class createClass(byte[] signature) {
        List<String> names = new ArrayList<>();
        for (Class i : interfaces)
            names.add(i.getName());
        // For example, superclass p.Foo, interface p.Bar, signature {5} and writeReplace on give
        // the key "p.Foo[p.Bar][5]true".
        String key = superclass.getName() + names + Arrays.toString(signature) + writeReplace;
        // The whole lookup-and-make runs under the lock, so two threads asking for the same key
        // get one class. With useCache off, the map is neither read nor written, and every call
        // makes a new class.
        synchronized (cache) {
            Class made = useCache ? cache.get(key) : null;
            if (made == null) {
                made = make(signature);
                // The clone keeps later changes to the caller's array out of what writeReplace
                // reports.
                signatures.put(made, signature.clone());
                if (useCache)
                    cache.put(key, made);
            }
            return made;
        }
    }

    /** What a proxy's writeReplace answers: its class's description and its handler. */
    public static Object writeReplace(Object proxy) {
        // Expects an instance of a class made here: its class implements ProxyMarker and has a
        // signature recorded in createClass.
        return new SerializationProxy(proxy.getClass(), signatures.get(proxy.getClass()), ((ProxyMarker) proxy).getHandler());
    }

    /** The methods a proxy may override, keyed by name and descriptor, the most derived kept. */
    private List<Method> proxiable() {
        // The TreeMap sorts by name plus descriptor, which fixes the order that signature bits
        // refer to. Any change to the filters below shifts the bits of every later method.
        Map<String, Method> found = new TreeMap<>();
        collect(superclass, found);
        for (Class i : interfaces)
            collect(i, found);
        // When writeReplace is on, the inherited writeReplace is dropped so the generated one is
        // the only method with that name and descriptor.
        found.remove("finalize()V");
        if (writeReplace)
            found.remove("writeReplace()Ljava/lang/Object;");
        // Final methods cannot be overridden. Because they are dropped after collection, a final
        // override also hides the version it overrides.
        found.values().removeIf(m -> Modifier.isFinal(m.getModifiers()));
        return new ArrayList<>(found.values());
    }

    private static void collect(Class c, Map<String, Method> found) {
        // Walks from the class up through its superclasses, visiting each class's interfaces right
        // after its own methods. putIfAbsent keeps the first, most derived, declaration. Only
        // public or protected instance methods that are not bridges are taken.
        for (; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                int mod = m.getModifiers();
                if ((Modifier.isPublic(mod) || Modifier.isProtected(mod)) && !Modifier.isStatic(mod) && !m.isBridge())
                    found.putIfAbsent(m.getName() + descriptor(m), m);
            }
            for (Class i : c.getInterfaces())
                collect(i, found);
        }
    }

    /**
     * Gives both the map keys and the descriptors of the generated methods, built from the
     * parameter and return type names.
     */
    private static String descriptor(Method m) {
        StringBuilder d = new StringBuilder("(");
        for (Class p : m.getParameterTypes())
            d.append(DescriptorRemapper.toDescriptor(p.getTypeName()));
        return d.append(')').append(DescriptorRemapper.toDescriptor(m.getReturnType().getTypeName())).toString();
    }

    private Class make(byte[] signature) {
        // The neighbor fixes the package and loader the proxy is defined in: the superclass if it
        // has a class loader, else the last interface that has one, else ProxyFactory. Classes
        // with a null loader come from the bootstrap loader and are passed over.
        Class neighbor = ProxyFactory.class;
        for (Class c : interfaces)
            if (c.getClassLoader() != null)
                neighbor = c;
        if (superclass.getClassLoader() != null)
            neighbor = superclass;
        String name;
        synchronized (ProxyFactory.class) {
            // For example, neighbor p.Foo with counter 3 gives p.Foo_$$_proxy3, in the same
            // package as the lookup that defines it.
            name = neighbor.getName() + "_$$_proxy" + counter++;
        }
        try {
            ClassFile cf = new ClassFile(false, name, superclass.getName());
            cf.setMajorVersion(ClassFile.JAVA_8);
            cf.setAccessFlags(0x21);
            for (Class i : interfaces)
                cf.addInterface(i.getName());
            cf.addInterface(ProxyMarker.class.getName());
            ConstantPool pool = cf.getConstantPool();
            cf.addField(new FieldInfo(pool, "handler", HANDLER, 0x2));
            cf.addField(new FieldInfo(pool, "methods", "[Ljava/lang/reflect/Method;", 0x9));

            // The constructor calls the superclass's no-argument constructor, so the superclass
            // must have one; 177 is the void return op, as in returnOp.
            MethodWriter w = new MethodWriter(pool);
            w.loadRef(0);
            w.emitInvokeSpecialIndex(pool.addClass(superclass.getName()), "<init>", "()V");
            w.emitLoadVar(177);
            add(cf, "<init>", "()V", w, 1);
            // setHandler stores argument slot 1 in the handler field, and getHandler reads it back
            // for the static writeReplace.
            w = new MethodWriter(pool);
            w.loadRef(0);
            w.loadRef(1);
            w.emitPutFieldName(name, "handler", HANDLER);
            w.emitLoadVar(177);
            add(cf, "setHandler", "(" + HANDLER + ")V", w, 2);
            w = new MethodWriter(pool);
            w.loadRef(0);
            w.emitGetFieldName(name, "handler", HANDLER);
            w.emitLoadVar(176);
            add(cf, "getHandler", "()" + HANDLER, w, 1);
            if (writeReplace) {
                // The generated writeReplace passes this to the static writeReplace, which builds
                // the SerializationProxy.
                w = new MethodWriter(pool);
                w.loadRef(0);
                w.emitInvokeStaticNameDesc(ProxyFactory.class.getName(), "writeReplace", "(Ljava/lang/Object;)Ljava/lang/Object;");
                w.emitLoadVar(176);
                add(cf, "writeReplace", "()Ljava/lang/Object;", w, 1);
            }

            List<Method> methods = proxiable();
            List<Method> proxied = new ArrayList<>();
            // Method i is chosen by bit i % 8 of byte i / 8; for example, i = 10 tests byte 1 with
            // mask 4. Methods past the end of a short signature are left out.
            for (int i = 0; i < methods.size(); i++)
                if (i / 8 < signature.length && (signature[i / 8] & 1 << i % 8) != 0)
                    proxied.add(methods.get(i));
            for (int i = 0; i < proxied.size(); i++) {
                Method m = proxied.get(i);
                // Only methods with a concrete superclass implementation get a bridge, named _d
                // plus the index plus the method name, for example _d2toString.
                if (hasSuper(m))
                    addBridge(cf, m, "_d" + i + m.getName());
                addProxied(cf, name, m, i);
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            cf.write(new DataOutputStream(bytes));
            // privateLookupIn on the neighbor gives a lookup whose defineClass puts the bytes in
            // the neighbor's package and class loader.
            Class made = MethodHandles.privateLookupIn(neighbor, MethodHandles.lookup()).defineClass(bytes.toByteArray());
            // In the table, entry 2i is chosen method i and entry 2i+1 is its bridge or null;
            // addProxied reads exactly these two entries.
            Method[] table = new Method[proxied.size() * 2];
            for (int i = 0; i < proxied.size(); i++) {
                Method m = proxied.get(i);
                table[2 * i] = m;
                table[2 * i + 1] = hasSuper(m) ? made.getDeclaredMethod("_d" + i + m.getName(), m.getParameterTypes()) : null;
            }
            // The static table is filled only after the class is defined. The overrides read it on
            // every call, so no proxy method may run before this line.
            made.getField("methods").set(null, table);
            return made;
        } catch (IOException | ReflectiveOperationException | BytecodeException | DuplicateMemberException e) {
            // Every failure to write, define or fill the class is rethrown unchecked, naming the
            // superclass.
            throw new IllegalStateException("cannot make a proxy of " + superclass.getName(), e);
        }
    }

    private static boolean hasSuper(Method m) {
        // True for a method declared in a class and not abstract, so the bridge's superclass call
        // has a body to reach.
        return !m.getDeclaringClass().isInterface() && !Modifier.isAbstract(m.getModifiers());
    }

    /** A method calling the superclass's <code>m</code>: the proceed method a handler is given. */
    private void addBridge(ClassFile cf, Method m, String bridge) throws BytecodeException, DuplicateMemberException {
        MethodWriter w = new MethodWriter(cf.getConstantPool());
        w.loadRef(0);
        // Locals start after this, and long or double values take two slots through load. For
        // (int, long, String), the int is at 1, the long at 2 and the String at 4, so slot ends at
        // 5 and becomes max locals.
        int slot = 1;
        for (Class p : m.getParameterTypes())
            slot += load(w, p, slot);
        w.emitInvokeSpecialIndex(cf.getConstantPool().addClass(superclass.getName()), m.getName(), descriptor(m));
        w.emitLoadVar(returnOp(m.getReturnType()));
        add(cf, bridge, descriptor(m), w, slot);
    }

    /** <code>m</code> overridden to call the handler with the proxy, the method, its proceed method and the boxed arguments. */
    private void addProxied(ClassFile cf, String name, Method m, int i) throws BytecodeException, DuplicateMemberException {
        MethodWriter w = new MethodWriter(cf.getConstantPool());
        w.loadRef(0);
        w.emitGetFieldName(name, "handler", HANDLER);
        w.loadRef(0);
        // Pushes methods[2i] and then methods[2i+1]: the method and its proceed bridge, in the
        // order INVOKE expects.
        for (int k = 0; k < 2; k++) {
            w.emitGetStaticName(name, "methods", "[Ljava/lang/reflect/Method;");
            w.emitIntConst(2 * i + k);
            w.emitLoadVar(0x32);
        }
        // Builds the Object[] of arguments, boxing each primitive through its wrapper's valueOf;
        // for example, an int argument becomes Integer.valueOf(int).
        Class[] params = m.getParameterTypes();
        w.emitIntConst(params.length);
        w.emitANewArray("java.lang.Object");
        int slot = 1;
        for (int k = 0; k < params.length; k++) {
            w.emitLoadVar(0x59);
            w.emitIntConst(k);
            slot += load(w, params[k], slot);
            Symbol prim = primitive(params[k]);
            if (prim != null)
                w.emitInvokeStaticNameDesc(prim.getWrapperName(), "valueOf", "(" + prim.getDescriptor() + ")" + DescriptorRemapper.toDescriptor(prim.getWrapperName()));
            w.emitLoadVar(0x53);
        }
        // The count 5 covers the handler and the four arguments in the INVOKE descriptor.
        w.emitInvokeInterfaceName(ProxyHandler2.class.getName(), "invoke", INVOKE, 5);
        Class r = m.getReturnType();
        Symbol prim = primitive(r);
        // For void, the handler's answer is discarded. For a primitive, it is cast to the wrapper
        // and unboxed, so a null answer throws NullPointerException. For a reference, it is cast
        // to the declared return type, with arrays named by descriptor.
        if (r == void.class) {
            w.emitLoadVar(0x57);
        } else if (prim != null) {
            w.emitCheckcastName(prim.getWrapperName());
            w.emitInvokeVirtualName(prim.getWrapperName(), prim.getUnboxName(), prim.getUnboxDescriptor());
        } else {
            w.emitCheckcastName(r.isArray() ? DescriptorRemapper.toDescriptor(r.getTypeName()) : r.getName());
        }
        w.emitLoadVar(returnOp(r));
        add(cf, m.getName(), descriptor(m), w, slot);
    }

    private static Symbol primitive(Class c) {
        // Matches a primitive class to the Bytecode constant of the same name; void and reference
        // types fall through to null.
        for (Bytecode b : new Bytecode[] {Bytecode.BOOLEAN, Bytecode.CHAR, Bytecode.BYTE, Bytecode.SHORT, Bytecode.INT,
                Bytecode.LONG, Bytecode.FLOAT, Bytecode.DOUBLE})
            if (c.isPrimitive() && b.getName().equals(c.getName()))
                return (Symbol) b;
        return null;
    }

    /** Loads the value of type <code>c</code> from <code>slot</code>; answers its size in slots. */
    private static int load(MethodWriter w, Class c, int slot) {
        Symbol prim = primitive(c);
        // A primitive load answers the slot count from emitLoadOfType, and a reference load counts
        // one slot.
        return prim == null ? loadReference(w, slot) : w.emitLoadOfType(slot, prim);
    }

    private static int loadReference(MethodWriter w, int slot) {
        w.loadRef(slot);
        return 1;
    }

    private static int returnOp(Class r) {
        Symbol prim = primitive(r);
        // Gives 177 for void, 176 for references, and otherwise the primitive's own return op.
        return r == void.class ? 177 : prim == null ? 176 : prim.getReturnOp();
    }

    private static void add(ClassFile cf, String name, String desc, MethodWriter w, int locals) throws BytecodeException, DuplicateMemberException {
        Handler m = new Handler(cf.getConstantPool(), name, desc);
        m.setAccessFlags(0x1);
        MethodInfo code = w.getCodeAttribute();
        // Max locals come from the caller's slot count, and max stack is computed from the
        // finished code.
        code.setMaxLocals(locals);
        code.setMaxStack(new StackDepthCalculator(code).computeMaxStack());
        m.setCodeAttribute(code);
        cf.addMethod(m);
    }
}
