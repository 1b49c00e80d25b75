/*
 * Tests exercise a bytecode toolkit from several sides. They compute a method's maximum stack,
 * scan a jar's class entries into member sets and a tree report, and write classes the JVM loads.
 * They also keep one class pool per class loader, rewrite calls and object creation inside method
 * bodies, build annotations from their class files and proxy them, generate proxy subclasses that
 * survive serialization, simulate stack frames, and resolve classes and members for a compiler.
 * Helpers build the inputs: shape() gives one abstract class's bytes, jar() wraps bytes in an
 * in-memory archive, define() loads them into a fresh loader, and method() with ref() assemble
 * static method bodies.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BytecodePartTest {

    @Test
    void maxStackOfAStaticInterfaceMethodCall() throws Exception {
        ConstantPool pool = new ConstantPool("a.B");
        int ref = pool.addInterfaceMethodRef(pool.addClass("java.util.Comparator"), "naturalOrder", "()Ljava/util/Comparator;");
        // The constant pool index goes out big-endian: ref >> 8 is the high byte and the cast to
        // byte keeps the low eight bits, so an index of 0x0102 becomes 0x01, 0x02.
        byte[] code = {(byte) 0xb8, (byte) (ref >> 8), (byte) ref, (byte) 0xb0}; // invokestatic; areturn
        // The body is declared with max stack 0, so the expected 1 comes from the calculator
        // walking the code: the call leaves one Comparator reference, areturn takes it off, and
        // nothing else ever sits on the stack.
        assertEquals(1, new StackDepthCalculator(new MethodInfo(pool, 0, 0, code, new SpanList(pool))).computeMaxStack());
    }

    /**
     * Each call makes a new anonymous loader only to reach the protected defineClass; a loader may
     * define a given name once, so a fresh one lets several tests define gen.Shape again. The
     * parent is the test's own loader, so names such as java.lang.Runnable resolve through normal
     * delegation.
     */
    static Class<?> define(String name, byte[] bytes) {
        return new ClassLoader(BytecodePartTest.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(name, bytes, 0, bytes.length);
            }
        }.define();
    }

    /** gen.Shape: public abstract, Runnable, a public int count, a private secret, abstract size() and put(Object). */
    static byte[] shape() {
        // Fields and methods are added first and the class entries last, when toByteArray needs
        // their indexes; class names given to this writer's pool are slash-separated, not dotted.
        ClassFileWriter writer = new ClassFileWriter(ClassFile.JAVA_8, 0);
        ClassFileWriter.ConstantPool pool = writer.getConstantPool();
        writer.getFields().addField(0x1, "count", "I", null);
        writer.getFields().addField(0x2, "secret", "J", null);
        writer.getMethods().visitMethod(0x401, "size", "()I", null, null);
        writer.getMethods().visitMethod(0x401, "put", "(Ljava/lang/Object;)V", null, null);
        int self = pool.addClass("gen/Shape");
        int[] interfaces = {pool.addClass("java/lang/Runnable")};
        return writer.toByteArray(0x421, self, pool.addClass("java/lang/Object"), interfaces, null);
    }

    static byte[] jar(String entry, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // A bare directory entry carries no data; the next putNextEntry closes it before the
            // class entry starts.
            zip.putNextEntry(new ZipEntry("gen/"));
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
        }
        // The archive is complete only once the try block has closed the zip stream, which writes
        // the central directory; taking the buffer inside the block would give a truncated jar.
        return bytes.toByteArray();
    }

    @Test
    void scanOfAJarListsMembersAndAnswersQueriesByKeyAndElement(@TempDir Path dir) throws Exception {
        // The results map is keyed first by the collector's name and then by the dotted class
        // name, as the removal further down shows.
        Project2 scan = new Project2(new EntryCollector()).scan(new Cursor3(new ByteArrayInputStream(jar("gen/Shape.class", shape()))));
        Set<String> members = new EntryCollector().byKey("gen.Shape").apply(scan.getResults());
        // Fields appear under their bare names and methods as the name plus dotted parameter types
        // in parentheses, with no return type.
        assertEquals(Set.of("", "count", "secret", "size()", "put(java.lang.Object)"), members);
        Class<?> shape = define("gen.Shape", shape());
        // Asking by the loaded Class gives the same set as asking by its dotted name.
        assertEquals(members, new EntryCollector().byAnnotation(shape).apply(scan.getResults()));
        // The parent variant adds the class name itself to the member set.
        assertEquals(Set.of("gen.Shape", "", "count", "secret", "size()", "put(java.lang.Object)"), new EntryCollector().byKeyWithParent("gen.Shape").apply(scan.getResults()));

        // The tree writer's markers are hidden strings, empty here: it takes no empty member name.
        scan.getResults().get("EntryCollector").get("gen.Shape").remove("");
        // Given the prefix "Tree_", the writer writes a file named Tree in the same directory and
        // returns that File, as the two checks below show.
        File written = new TreeReportWriter().toFile(scan, dir.resolve("Tree_").toString());
        // The bytes are decoded in the platform charset; only the simple class name is checked,
        // not the layout.
        assertTrue(new String(Files.readAllBytes(dir.resolve("Tree"))).contains("Shape"));
        assertEquals(dir.resolve("Tree").toFile(), written);
    }

    @Test
    void scanRejectsAMalformedClassFile() {
        Project2 scan = new Project2(new EntryCollector());
        // Three bytes are far too short for a class file, and the scan reports that as an
        // IOException instead of skipping the entry.
        assertThrows(IOException.class, () -> scan.scan(new Cursor3(new ByteArrayInputStream(jar("gen/Bad.class", new byte[] {1, 2, 3})))));
    }

    @Test
    void classFileWriterWritesALoadableClassWithFieldsAndMethods() throws Exception {
        Class<?> made = define("gen.Shape", shape());
        assertEquals(int.class, made.getDeclaredField("count").getType());
        assertEquals(long.class, made.getDeclaredField("secret").getType());
        assertTrue(java.lang.reflect.Modifier.isAbstract(made.getDeclaredMethod("size").getModifiers()));
        assertEquals(void.class, made.getDeclaredMethod("put", Object.class).getReturnType());
        // isAssignableFrom confirms the interface was written into the class, not just into the
        // pool.
        assertTrue(Runnable.class.isAssignableFrom(made));
    }

    @Test
    void eachClassLoaderHasItsPoolReadingClassesFromItsJar(@TempDir Path dir) throws Exception {
        Path jar = Files.write(dir.resolve("shape.jar"), jar("gen/Shape.class", shape()));
        // A null parent leaves delegation to the bootstrap loader only, so gen.Shape is visible
        // through this loader alone and java.lang.String comes from the platform.
        try (java.net.URLClassLoader loader = new java.net.URLClassLoader(new java.net.URL[] {jar.toUri().toURL()}, null)) {
            // The registry is one shared instance, so what it keeps for a loader outlives this
            // test.
            ClassHook pools = LoaderPools.getInstance();
            ClassPool pool = pools.findProxy(loader);
            // findProxy and findClass hand back the very same pool for one loader.
            assertSame(pool, pools.findClass(loader));
            assertEquals("gen.Shape", pool.lookup("gen.Shape").getClassFile().getName());
            // Platform classes are answered with the same Bytecode object the default pool holds,
            // while the default pool itself cannot see the jar's class.
            assertSame(ClassPool.getDefault().lookup("java.lang.String"), pool.lookup("java.lang.String"));
            assertThrows(LookupException.class, () -> ClassPool.getDefault().lookup("gen.Shape"));
            // init replaces the loader's pool, so a later findProxy gives a new instance.
            pools.init(loader);
            assertNotSame(pool, pools.findProxy(loader));
        }
    }

    /**
     * Every method built here is public static (0x9) with an empty exception table; callers pass
     * max stack and locals, which must fit the code for classes that are later defined, since the
     * JVM verifies them.
     */
    private static Handler method(ClassFile cf, String name, String desc, int stack, int locals, byte[] code) throws Exception {
        Handler m = new Handler(cf.getConstantPool(), name, desc);
        m.setAccessFlags(0x9);
        m.setCodeAttribute(new MethodInfo(cf.getConstantPool(), stack, locals, code, new SpanList(cf.getConstantPool())));
        // The Handler is returned after being added so tests can edit it or change its flags in
        // place.
        cf.addMethod(m);
        return m;
    }

    private static byte[] ref(int op, int index) {
        // Opcode followed by a big-endian two-byte index; an index above 65535 would lose its high
        // bits.
        return new byte[] {(byte) op, (byte) (index >> 8), (byte) index};
    }

    @Test
    void redirectedCallAndCreationRunTheNewTargets() throws Exception {
        // gen.Caller gets two static methods, one making a call and one creating an object, which
        // the editor rewrites before the class is written and loaded.
        ClassFile cf = new ClassFile(false, "gen.Caller", "java.lang.Object");
        cf.setMajorVersion(ClassFile.JAVA_8);
        cf.setAccessFlags(0x21);
        ConstantPool pool = cf.getConstantPool();
        byte[] call = ref(0xb8, pool.addMethodRef(pool.addClass("java.lang.Math"), "abs", "(I)I"));
        // run has one int local and needs one stack slot; its body wraps the static call encoded
        // in call.
        Handler run = method(cf, "run", "(I)I", 1, 1, new byte[] {0x1a, call[0], call[1], call[2], (byte) 0xac});
        byte[] create = ref(0xbb, pool.addClass("java.util.ArrayList"));
        byte[] init = ref(0xb7, pool.addMethodRef(pool.addClass("java.util.ArrayList"), "<init>", "()V"));
        // Two stack slots, because the new object and its copy are both on the stack when the
        // constructor is called.
        Handler make = method(cf, "make", "()Ljava/lang/Object;", 2, 0,
                new byte[] {create[0], create[1], create[2], 0x59, init[0], init[1], init[2], (byte) 0xb0});

        Bytecode math = ClassPool.getDefault().lookup("java.lang.Math");
        ProxyRegistry editor = new ProxyRegistry();
        editor.redirectMethodCall(math.getMethod("abs", "(I)I"), math.getMethod("negateExact", "(I)I"));
        editor.replaceNew("java.util.ArrayList", "java.util.LinkedList");
        // Each edit must report a change, since both methods hold an instruction the editor was
        // told to rewrite.
        assertTrue(editor.edit(math, run));
        assertTrue(editor.edit(math, make));

        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        cf.write(new java.io.DataOutputStream(bytes));
        Class<?> made = define("gen.Caller", bytes.toByteArray());
        // With the call redirected, run(7) gives negateExact(7) = -7 instead of abs(7) = 7.
        assertEquals(-7, made.getMethod("run", int.class).invoke(null, 7));
        // The constructor call has to follow the new, since the created object is now a
        // LinkedList.
        assertEquals(java.util.LinkedList.class, made.getMethod("make").invoke(null).getClass());
        // A missing method throws LookupException rather than returning null.
        assertThrows(LookupException.class, () -> math.getMethod("noSuchMethod", "()V"));
    }

    @Test
    void creationNotFollowedByDupIsRefused() throws Exception {
        ClassFile cf = new ClassFile(false, "gen.Bad", "java.lang.Object");
        ConstantPool pool = cf.getConstantPool();
        byte[] create = ref(0xbb, pool.addClass("java.util.ArrayList"));
        // The method is built but never loaded, so the JVM never checks it; the editor expects the
        // new object to be duplicated before its constructor call and refuses this shape with
        // RewriteException.
        Handler m = method(cf, "make", "()Ljava/lang/Object;", 1, 0, new byte[] {create[0], create[1], create[2], (byte) 0xb0});
        ProxyRegistry editor = new ProxyRegistry();
        editor.replaceNew("java.util.ArrayList", "java.util.LinkedList");
        assertThrows(RewriteException.class, () -> editor.edit(ClassPool.getDefault().lookup("java.lang.Object"), m));
    }

    /**
     * Runtime retention lets the test method's own Limits be read by reflection for the hash
     * comparison below.
     */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @interface Limits {
        int max();

        boolean strict();

        long[] steps();

        Thread.State state();
    }

    @Test
    @Limits(max = 9, strict = true, steps = {5, 0}, state = Thread.State.BLOCKED)
    void annotationBuiltFromItsClassFileIsWrittenReadBackAndProxied() throws Exception {
        ConstantPool pool = new ConstantPool("gen.Holder");
        // Building from the annotation's looked-up class gives one tag per member, matching the
        // member's return type: int, boolean, long array and enum fit the IntTag, BooleanTag,
        // ArrayTag and TypeNameTag casts below.
        TagCompound limits = new TagCompound(pool, ClassPool.getDefault().lookup("unnamed.BytecodePartTest$Limits"));
        ((IntTag) limits.getTag("max")).setValue(9);
        ((BooleanTag) limits.getTag("strict")).setValue(true);
        // Only the first array element gets a value; the second LongTag is left unset and reads
        // back as 0, which is why the proxy's steps are {5, 0}.
        LongTag step = new LongTag(pool);
        step.setValue(5L);
        ((ArrayTag) limits.getTag("steps")).setValue(new MethodBinder[] {step, new LongTag(pool)});
        ((TypeNameTag) limits.getTag("state")).setValue("BLOCKED");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        limits.write(new TagWriter(bytes, pool));

        // Reading parses the written bytes from a ByteBuffer against the same pool and must give
        // an equal compound.
        TagCompound back = MethodBinder.readAnnotation(pool, java.nio.ByteBuffer.wrap(bytes.toByteArray()));
        assertEquals(limits, back);
        // load turns the compound into a runtime proxy implementing Limits, the enum member given
        // by its constant's name.
        Limits proxy = (Limits) back.load(BytecodePartTest.class.getClassLoader(), ClassPool.getDefault());
        assertEquals(9, proxy.max());
        assertTrue(proxy.strict());
        assertArrayEquals(new long[] {5, 0}, proxy.steps());
        assertEquals(Thread.State.BLOCKED, proxy.state());
        // hashed as the same annotation written in source, the array element by element
        Limits written = BytecodePartTest.class.getDeclaredMethod("annotationBuiltFromItsClassFileIsWrittenReadBackAndProxied").getAnnotation(Limits.class);
        // By the Annotation contract the hash sums, for each member, 127 times the name's hash XOR
        // the value's hash, so equal hashes mean every member value matches the source annotation.
        assertEquals(written.hashCode(), java.lang.reflect.Proxy.getInvocationHandler(proxy).hashCode());
    }

    @Test
    void annotationProxyRefusesAMemberWithoutValueAndANonAnnotationType() throws Exception {
        ConstantPool pool = new ConstantPool("gen.Holder");
        // A compound made from a name alone has no member values, yet load still succeeds; the
        // failure comes only when a member is called.
        Limits empty = (Limits) new TagCompound("unnamed.BytecodePartTest$Limits", pool).load(BytecodePartTest.class.getClassLoader(), ClassPool.getDefault());
        assertThrows(RuntimeException.class, empty::max);
        // String is not an annotation type, so building from its class throws at once.
        assertThrows(RuntimeException.class, () -> new TagCompound(pool, ClassPool.getDefault().lookup("java.lang.String")));
    }

    /**
     * Serializable so the proxy, a generated subclass of it, can be written and read back.
     */
    public static class Counter implements java.io.Serializable {
        public int count;

        /**
         * count += n changes the field and returns its new value, so repeated adds accumulate.
         */
        public int add(int n) {
            return count += n;
        }

        public String name(String prefix, long id) {
            return prefix + id;
        }

        /** Final, so a proxy leaves it to this class. */
        @Override
        public final String toString() {
            return "counter " + count;
        }
    }

    /** Records each call; add answers ten times what the superclass's add answers. */
    static class Recorder implements ProxyHandler2, java.io.Serializable {
        final java.util.List<String> calls = new java.util.ArrayList<>();

        @Override
        public Object invoke(Object self, java.lang.reflect.Method method, java.lang.reflect.Method proceed, Object[] args) throws Throwable {
            calls.add(method.getName());
            // proceed runs the superclass's version, so the real field update happens before the
            // result is scaled.
            Object result = proceed.invoke(self, args);
            // Only add results are unboxed and multiplied; name and any other method pass through
            // unchanged.
            return method.getName().equals("add") ? (Integer) result * 10 : result;
        }
    }

    /**
     * Closing flushes the object stream into bytes before the array is taken; the two arguments
     * must be the same stream pair.
     */
    private static byte[] serialize(Object o, java.io.ObjectOutputStream out, ByteArrayOutputStream bytes) throws IOException {
        out.writeObject(o);
        out.close();
        return bytes.toByteArray();
    }

    @Test
    void proxyCallsItsHandlerAndComesBackThroughSerialization() throws Exception {
        ProxyFactory factory = new ProxyFactory();
        factory.setSuperclass(Counter.class);
        Counter counter = (Counter) factory.createClass().getConstructor().newInstance();
        ((ProxyBase) counter).setHandler(new Recorder());
        // add(3): proceed sets count to 3 and returns 3, and the handler answers 30.
        assertEquals(30, counter.add(3));
        assertEquals("x7", counter.name("x", 7L));
        // toString is final, so it is not intercepted: it prints the real count and is not
        // recorded.
        assertEquals("counter 3", counter.toString());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        serialize(counter, new java.io.ObjectOutputStream(bytes), bytes);
        Counter back = (Counter) new java.io.ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The result 20 shows the copy's count starts at 0: proceed returns 2 and the handler
        // multiplies by 10, while the handler itself came back with its recorded calls.
        assertEquals(20, back.add(2));
        // The list holds add and name from before serialization and the add just made, but no
        // toString.
        assertEquals(java.util.List.of("add", "name", "add"), ((Recorder) ((ProxyMarker) back).getHandler()).calls);
    }

    /** A second add, told apart from Counter's by its parameters. */
    public static class Pair extends Counter {
        /**
         * Same name as Counter.add but a different descriptor, so the proxy must override both.
         */
        public int add(int n, int times) {
            return count += n * times;
        }
    }

    @Test
    void proxyOverridesEachOfTwoOverloadedMethods() throws Exception {
        ProxyFactory factory = new ProxyFactory();
        factory.setSuperclass(Pair.class);
        Pair pair = (Pair) factory.createClass().getConstructor().newInstance();
        ((ProxyBase) pair).setHandler(new Recorder());
        assertEquals(30, pair.add(3));
        // This continues from count 3: 3 + 3 * 2 = 9, and the handler makes it 90, so the
        // two-argument add is intercepted separately.
        assertEquals(90, pair.add(3, 2));
    }

    /**
     * Passed to createClass and written by ProxyWriter as each proxy's signature, so the reading
     * stream can rebuild the same class from it.
     */
    private static final byte[] ALL = {-1, -1, -1, -1};

    /** Writes each proxy's class as its superclass, interfaces and signature, after a flag (as the proxy input stream reads it). */
    static class ProxyWriter extends java.io.ObjectOutputStream {
        ProxyWriter(java.io.OutputStream out) throws IOException {
            super(out);
        }

        @Override
        protected void writeClassDescriptor(java.io.ObjectStreamClass desc) throws IOException {
            Class<?> cl = desc.forClass();
            boolean proxy = ProxyMarker.class.isAssignableFrom(cl);
            writeBoolean(proxy);
            if (!proxy) {
                super.writeClassDescriptor(desc);
                return;
            }
            // Only the superclass name is sent, then an interface count of zero, then the
            // signature as its length followed by its bytes.
            writeObject(cl.getSuperclass().getName());
            writeInt(0);
            writeInt(ALL.length);
            write(ALL);
        }
    }

    @Test
    void proxyStreamRemakesTheProxyClassAndReadsItsState() throws Exception {
        ProxyFactory factory = new ProxyFactory();
        // With the cache on, the class rebuilt on reading is the very class of the original, as
        // assertSame checks.
        factory.setUseCache(true);
        // Without writeReplace the proxy is written as itself, fields included, through the custom
        // descriptor.
        factory.setUseWriteReplace(false);
        factory.setSuperclass(Counter.class);
        factory.setInterfaces(new Class[0]);
        Counter counter = (Counter) factory.createClass(ALL).getConstructor().newInstance();
        ((ProxyBase) counter).setHandler(new Recorder());
        counter.add(4);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        serialize(counter, new ProxyWriter(bytes), bytes);
        // The reading stream rebuilds the class from the descriptor, then restores count 4 and the
        // handler.
        Counter back = (Counter) new ClassLoaderObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertSame(counter.getClass(), back.getClass());
        assertEquals(4, back.count);
        // count 4 plus 1 gives 5, multiplied by the handler to 50.
        assertEquals(50, back.add(1));
    }

    @Test
    void frameSimulationFollowsConstructionAndCalls() throws Exception {
        // static Object make(long a, String s) { return new StringBuilder().append(s).append(a); }
        ClassFile cf = new ClassFile(false, "gen.Frames", "java.lang.Object");
        ConstantPool pool = cf.getConstantPool();
        int sb = pool.addClass("java.lang.StringBuilder");
        byte[] create = ref(0xbb, sb), init = ref(0xb7, pool.addMethodRef(sb, "<init>", "()V"));
        byte[] appendS = ref(0xb6, pool.addMethodRef(sb, "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;"));
        byte[] appendJ = ref(0xb6, pool.addMethodRef(sb, "append", "(J)Ljava/lang/StringBuilder;"));
        byte[] code = {create[0], create[1], create[2], 0x59, init[0], init[1], init[2], 0x2c, appendS[0], appendS[1], appendS[2],
                0x1e, appendJ[0], appendJ[1], appendJ[2], (byte) 0xb0};
        Handler make = method(cf, "make", "(JLjava/lang/String;)Ljava/lang/Object;", 3, 3, code);
        // The trace maps each instruction's offset to the stack found there; with three-byte
        // instructions the constructor call sits at 4, the appends at 8 and 12, and areturn at 15.
        java.util.Map<Integer, TypeValue[]> frames = new FrameTracer(ClassPool.getDefault(), "gen.Frames", make).trace();
        assertEquals(0, frames.get(0).length);
        // Entry 1 is the top: at the constructor call the stack holds the new object and its
        // duplicate.
        TypeValue made = frames.get(4)[1];
        assertEquals(0, ((TypeValue.Uninitialized) made).getOffset()); // made by the new at 0
        assertSame(frames.get(4)[0], made); // dup: the same object twice
        assertFalse(made.isUninitialized()); // its constructor was called at 4
        // At the first append the String argument is on top of the builder.
        assertEquals("java.lang.String", frames.get(8)[1].getName());
        // A long takes a single stack entry here, the shared LONG value.
        assertSame(TypeValue.LONG, frames.get(12)[1]);
        // After both appends only the returned builder remains.
        assertEquals("java.lang.StringBuilder", frames.get(15)[0].getName());

        Handler bad = method(cf, "bad", "()Ljava/lang/Object;", 1, 0, new byte[] {0x03, (byte) 0xb0}); // iconst_0; areturn
        // An int where an Object is returned makes the trace fail.
        assertThrows(AnalyzerException.class, () -> new FrameTracer(ClassPool.getDefault(), "gen.Frames", bad).trace());
    }

    @Test
    void compilerResolverFindsClassesMethodsAndFields() throws Exception {
        Codes codes = new Codes(ClassPool.getDefault());
        Bytecode math = codes.loadClass("Math", false); // a simple name, found in java.lang
        assertEquals("java.lang.Math", math.getName());
        // The three arrays hold one entry per argument: type codes, zeros, and class names, null
        // for these primitives.
        Codes.MemberMatch max = codes.resolveMethod(math, null, null, "max", new int[] {324, 334}, new int[2], new String[2]);
        assertEquals("(II)I", max.member.getDescriptor()); // a short argument widens to int
        // isStatic tells the caller that no receiver is needed.
        assertTrue(max.isStatic());
        Codes.MemberMatch valueOf = codes.resolveMethod(codes.findClass("java/lang/String"), null, null, "valueOf",
                new int[] {307}, new int[1], new String[] {"java/lang/Integer"});
        assertEquals("(Ljava/lang/Object;)Ljava/lang/String;", valueOf.member.getDescriptor());
        // Field lookup by NameNode gives Integer.MAX_VALUE's member, typed int.
        assertEquals("int", codes.getMemberByName("java.lang.Integer", new NameNode("MAX_VALUE")).getType().getName());

        // An unknown method yields null, while an unknown field or class throws ScriptException.
        assertNull(codes.resolveMethod(math, null, null, "noSuchMethod", new int[0], new int[0], new String[0]));
        assertThrows(ScriptException.class, () -> codes.getMemberByName("java.lang.Integer", new NameNode("noSuchField")));
        assertThrows(ScriptException.class, () -> codes.loadClass("NoSuchClass", false));
    }

    @Test
    void interfaceMethodCalledThroughInvokespecialIsFollowed() throws Exception {
        // In an interface: default Object self() { return this.helper(); } with helper private, called by invokespecial
        ClassFile cf = new ClassFile(true, "gen.Iface", "java.lang.Object");
        ConstantPool pool = cf.getConstantPool();
        // An interface method reference on the interface itself, called with invokespecial.
        byte[] call = ref(0xb7, pool.addInterfaceMethodRef(pool.addClass("gen.Iface"), "helper", "()Ljava/lang/Object;"));
        Handler self = method(cf, "self", "()Ljava/lang/Object;", 1, 1, new byte[] {0x2a, call[0], call[1], call[2], (byte) 0xb0});
        // Reset to public alone, so the method is an instance method and local 0 holds this.
        self.setAccessFlags(0x1);
        // At offset 4, areturn, the stack holds helper's declared result type.
        assertEquals("java.lang.Object", new FrameTracer(ClassPool.getDefault(), "gen.Iface", self).trace().get(4)[0].getName());
        // readUnsignedShort reads the two index bytes after the opcode, which the pool turns back
        // into the method name.
        assertEquals("helper", pool.getMethodName(ByteUtils.readUnsignedShort(call, 1)));
    }
}
