/*
 * Tests drive the class-file model through round trips: a ClassFile is built or parsed, written to
 * bytes with write(), and then parsed again with read() or defined in a throwaway loader to show
 * the JVM accepts it. Other tests aim at single parts: access flag predicates, constant pool
 * sharing, MethodWriter emission, stack depth and frame analysis over hand-written bytecode, class
 * pool lookup, jump offsets, exception table copies and nested variable scopes. Bytecode arrays
 * are written by hand with their instruction listing beside them, so frame and offset checks refer
 * to byte positions in those arrays.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import org.junit.jupiter.api.Test;

class BytecodeTest {

    /**
     * DataOutputStream writes straight through to the buffer, so the bytes are complete without a
     * flush.
     */
    private static byte[] write(ClassFile cf) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        cf.write(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    private static ClassFile read(byte[] bytes) throws IOException {
        return new ClassFile(new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    @Test
    void readsAndWritesAClassFileUnchanged() throws IOException {
        byte[] original;
        // Reads this test's own class file from the classpath, relative to its package, with all
        // its attributes.
        try (InputStream in = BytecodeTest.class.getResourceAsStream("BytecodeTest.class")) {
            original = in.readAllBytes();
        }
        ClassFile cf = read(original);
        assertEquals("unnamed.BytecodeTest", cf.getName());
        assertEquals("java.lang.Object", cf.getSuperName());
        // getMethods is cast to List and its elements to Handler to find this test method.
        assertTrue(((List<?>) cf.getMethods()).stream().anyMatch(m -> ((Handler) m).getName().equals("readsAndWritesAClassFileUnchanged")));
        // Byte-for-byte equality requires parsing and writing to keep pool order and every
        // attribute exactly.
        assertArrayEquals(original, write(cf));
    }

    @Test
    void writtenClassLoadsInTheJvm() throws Exception {
        ClassFile cf = new ClassFile(false, "gen.Made", "java.lang.Object");
        cf.addInterface("java.lang.Runnable");
        cf.setAccessFlags(0x401); // public abstract: no method body needed
        cf.setMajorVersion(ClassFile.JAVA_8);
        byte[] bytes = write(cf);
        // A null parent leaves only the bootstrap loader for delegation, which is enough since the
        // class names only java.lang types.
        Class<?> made = new ClassLoader(null) {
            Class<?> define() {
                return defineClass("gen.Made", bytes, 0, bytes.length);
            }
        }.define();
        assertEquals("gen.Made", made.getName());
        assertArrayEquals(new Class<?>[] {Runnable.class}, made.getInterfaces());
        // Interface names come back in dotted form.
        assertEquals("java.lang.Runnable", read(bytes).getInterfaces()[0]);
    }

    @Test
    void accessFlagsReadFromClassFilesAnswerForTheirOwnBits() throws Exception {
        ClassFile made = new ClassFile(false, "gen.Kind", "java.lang.Enum");
        made.setAccessFlags(0x4031); // public final super enum
        // The predicates take only the raw int, so each must answer for its own bit whether the
        // flags came from a class, a field or a method.
        made.addField(new FieldInfo(made.getConstantPool(), "tick", "I", 0x40)); // volatile
        Handler method = new Handler(made.getConstantPool(), "run", "()V");
        method.setAccessFlags(0x809); // public static strictfp
        method.setCodeAttribute(new MethodInfo(made.getConstantPool(), 0, 0, new byte[] {(byte) 0xb1}, new SpanList(made.getConstantPool())));
        made.addMethod(method);
        // Flags are checked after a round trip, so the predicates see parsed values.
        ClassFile kind = read(write(made));
        made = new ClassFile(true, "gen.Note", "java.lang.Object");
        made.setAccessFlags(0x2601); // public interface abstract annotation
        int note = read(write(made)).getAccessFlags();
        int tick = kind.getField("tick").getAccessFlags(), run = kind.getHandler("run").getAccessFlags();

        assertTrue(ModifierFlags.isEnum(kind.getAccessFlags()));
        assertFalse(ModifierFlags.isInterface(kind.getAccessFlags()));
        assertTrue(ModifierFlags.isAnnotation(note) && ModifierFlags.isInterface(note));
        assertFalse(ModifierFlags.isEnum(note));
        // With none of the public, private or protected bits set, tick counts as package private.
        assertTrue(ModifierFlags.isVolatile(tick) && ModifierFlags.isPackagePrivate(tick));
        assertFalse(ModifierFlags.isStrict(tick));
        assertTrue(ModifierFlags.isStrict(run));
        // run is public, so not package private, and carries neither the volatile nor the
        // annotation bit.
        assertFalse(ModifierFlags.isPackagePrivate(run) || ModifierFlags.isVolatile(run) || ModifierFlags.isAnnotation(run));
    }

    @Test
    void constantPoolSharesEqualEntriesAndGivesLongsTwoSlots() {
        ConstantPool pool = new ConstantPool("a.B");
        int utf = pool.addUtf8("x");
        // Adding the same string again returns the existing index instead of a new entry.
        assertEquals(utf, pool.addUtf8("x"));
        int ref = pool.addMethodRef(pool.getThisClassIndex(), "run", "()V");
        assertEquals(ref, pool.addMethodRef(pool.getThisClassIndex(), "run", "()V"));
        assertEquals("run", pool.getMethodName(ref));
        // The class name comes back dotted, as the pool was named.
        assertEquals("a.B", pool.getMethodClassName(ref));
        int count = pool.getCount();
        // A long occupies two pool entries: it takes the current count as its index and the count
        // grows by two, so with count n the next entry goes to n + 2.
        int longIndex = pool.addLong(7L);
        assertEquals(count, longIndex);
        assertEquals(count + 2, pool.getCount());
        assertEquals(7L, pool.getValue(longIndex));
    }

    @Test
    void renamingAClassRewritesItsReferences() throws IOException {
        ClassFile cf = new ClassFile(false, "a.Old", "java.lang.Object");
        // rename rewrites the class entry, so the written file names b.New.
        cf.rename("a.Old", "b.New");
        ClassFile back = read(write(cf));
        assertEquals("b.New", back.getName());
    }

    @Test
    void duplicateMethodIsRefused() throws Exception {
        byte[] original;
        try (InputStream in = BytecodeTest.class.getResourceAsStream("BytecodeTest.class")) {
            original = in.readAllBytes();
        }
        ClassFile cf = read(original);
        Handler first = (Handler) cf.getMethods().get(0);
        // The first method already sits in the class, so adding it again is refused.
        assertThrows(DuplicateMemberException.class, () -> cf.addMethod(first));
    }

    /** static int twiceSum(int a, int b) { return (a + b) * 2; } emitted with MethodWriter. */
    private static MethodWriter twiceSum(ConstantPool pool) {
        MethodWriter w = new MethodWriter(pool);
        w.emitFrame(true, new Bytecode[] {Bytecode.INT, Bytecode.INT}, 0);
        w.loadInt(0);
        w.loadInt(1);
        // emitLoadVar is handed the raw opcode here, as the instruction name beside it shows.
        w.emitLoadVar(96); // iadd
        w.emitIntConst(2);
        w.emitLoadVar(104); // imul
        w.emitReturn(Bytecode.INT);
        return w;
    }

    @Test
    void methodWrittenWithMethodWriterRunsInTheJvm() throws Exception {
        ClassFile cf = new ClassFile(false, "gen.Calc", "java.lang.Object");
        cf.setMajorVersion(ClassFile.JAVA_8);
        cf.setAccessFlags(0x21); // public super
        Handler m = new Handler(cf.getConstantPool(), "twiceSum", "(II)I");
        m.setAccessFlags(0x9); // public static
        MethodWriter w = twiceSum(cf.getConstantPool());
        // The depth runs 1, 2, 1, 2, 1 over the two loads, iadd, the constant and imul, so max
        // stack is 2.
        assertEquals(2, w.getMaxStack());
        // The code attribute carries the writer's max stack and locals.
        m.setCodeAttribute(w.getCodeAttribute());
        cf.addMethod(m);
        byte[] bytes = write(cf);
        Class<?> made = new ClassLoader(null) {
            Class<?> define() {
                return defineClass("gen.Calc", bytes, 0, bytes.length);
            }
        }.define();
        // (3 + 4) * 2 = 14.
        assertEquals(14, made.getMethod("twiceSum", int.class, int.class).invoke(null, 3, 4));
    }

    @Test
    void stackDepthCalculatorFindsMaxStackAcrossBranches() throws Exception {
        ConstantPool pool = new ConstantPool("a.B");
        // iload_0; ifeq +7; lconst_1; lconst_1; ladd; pop2; iconst_0; ireturn
        byte[] code = {0x1a, (byte) 0x99, 0, 7, 0x0a, 0x0a, 0x61, 0x58, 0x03, (byte) 0xac};
        MethodInfo body = new MethodInfo(pool, 0, 1, code, new SpanList(pool));
        // The depth is 1 after iload_0, 0 after ifeq, 2 and 4 for the two longs since each takes
        // two slots, 2 after ladd, 0 after pop2 and 1 after iconst_0; the branch from 1 by 7 lands
        // at 8, skipping the longs, and the larger path gives 4.
        assertEquals(4, new StackDepthCalculator(body).computeMaxStack());
    }

    @Test
    void stackDepthCalculatorRejectsStackUnderflow() {
        ConstantPool pool = new ConstantPool("a.B");
        byte[] code = {0x57, (byte) 0xb1}; // pop on an empty stack; return
        MethodInfo body = new MethodInfo(pool, 0, 1, code, new SpanList(pool));
        // Popping below zero is reported as an AnalyzerException rather than giving a negative
        // depth.
        assertThrows(AnalyzerException.class, () -> new StackDepthCalculator(body).computeMaxStack());
    }

    @Test
    void classPoolFindsClassesThroughItsClassPathAndKeepsThem() throws Exception {
        ClassPool pool = ClassPool.getDefault();
        Bytecode reader = pool.lookup("unnamed.ClassFile");
        // The pool keeps each class it loads, so a second lookup returns the same object.
        assertSame(reader, pool.lookup("unnamed.ClassFile"));
        assertEquals("java.lang.Object", reader.getSuperclass().getName());
        assertEquals("unnamed", reader.getPackageName());
        Bytecode list = pool.lookup("java.util.ArrayList");
        // isSupertypeOf follows interfaces and isSubclassOf follows the superclass chain.
        assertTrue(pool.lookup("java.util.List").isSupertypeOf(list));
        assertTrue(list.isSubclassOf(pool.lookup("java.util.AbstractList")));
        // A class the pool cannot find throws LookupException.
        assertThrows(LookupException.class, () -> pool.lookup("unnamed.NoSuchClass"));
    }

    @Test
    void jumpTargetsReadShortAndWideOffsets() {
        ConstantPool pool = new ConstantPool("a.B");
        // goto +5 at 0; goto_w +7 at 3
        byte[] code = {(byte) 0xa7, 0, 5, (byte) 0xc8, 0, 0, 0, 7};
        CodeReader reader = new CodeReader(new MethodInfo(pool, 0, 0, code, new SpanList(pool)));
        // Offsets count from the jump's own position: 0 + 5 = 5 for goto, 3 + 7 = 10 for goto_w
        // with its four-byte offset.
        assertEquals(5, OpcodeChecks.getJumpTarget(0, reader));
        assertEquals(10, OpcodeChecks.getJumpTarget(3, reader));
        // The predicates take plain opcode numbers.
        assertTrue(OpcodeChecks.isJump(199) && OpcodeChecks.isGoto(200) && !OpcodeChecks.isJump(170));
    }
    @Test
    void frameAnalysisTypesEveryInstructionOfALoop() throws Exception {
        // static long sum(int[] a) { long s = 0; for (int i = 0; i < a.length; i++) s += a[i]; return s; }
        byte[] code = {0x09, 0x40, 0x03, 0x3e, 0x1d, 0x2a, (byte) 0xbe, (byte) 0xa2, 0, 16, 0x1f, 0x2a, 0x1d, 0x2e,
                (byte) 0x85, 0x61, 0x40, (byte) 0x84, 3, 1, (byte) 0xa7, (byte) 0xff, (byte) 0xf0, 0x1f, (byte) 0xad};
        ConstantPool pool = new ConstantPool("a.B");
        Handler sum = new Handler(pool, "sum", "([I)J");
        sum.setAccessFlags(0x8);
        sum.setCodeAttribute(new MethodInfo(pool, 4, 4, code, new SpanList(pool)));
        // The result is indexed by byte offset, one frame per instruction describing the state
        // before it, and null at operand bytes.
        BasicBlock[] frames = new FrameAnalyzer().analyze(ClassPool.getDefault().lookup("java.lang.Object"), sum);
        BasicBlock end = frames[24]; // lreturn, reached from the loop's exit test
        // The long on the stack counts as two entries, with the long type in the first.
        assertEquals(2, end.getStackSize());
        assertSame(JavaType.longType, end.getStack(0));
        assertEquals("int[]", end.getLocal(0).toString());
        assertSame(JavaType.longType, end.getLocal(1));
        // Locals 1 and 2 hold s, so the counter i is local 3.
        assertSame(JavaType.intType, end.getLocal(3));
        // Before iaload the stack holds s in entries 0 and 1, a in 2 and i in 3.
        assertSame(JavaType.intType, frames[13].getStack(3)); // a[i]'s index, above s and a
        assertNull(frames[8]); // an operand byte of if_icmpge, not an instruction
    }

    @Test
    void frameAnalysisRejectsMixedOperandTypes() {
        ConstantPool pool = new ConstantPool("a.B");
        byte[] code = {0x03, 0x0b, 0x60, (byte) 0xac}; // iconst_0; fconst_0; iadd; ireturn
        Handler m = new Handler(pool, "f", "()I");
        m.setAccessFlags(0x8);
        m.setCodeAttribute(new MethodInfo(pool, 2, 0, code, new SpanList(pool)));
        // iadd finds a float on top and the analyzer rejects it.
        assertThrows(AnalyzerException.class, () -> new FrameAnalyzer().analyze(ClassPool.getDefault().lookup("java.lang.Object"), m));
    }
    @Test
    void handlerFrameHoldsTheCaughtException() throws Exception {
        // iconst_1; ireturn; handler at 2 for [0, 2) catching RuntimeException: pop; iconst_0; ireturn
        byte[] code = {0x04, (byte) 0xac, 0x57, 0x03, (byte) 0xac};
        ConstantPool pool = new ConstantPool("a.B");
        SpanList table = new SpanList(pool);
        // Covers offsets 0 to 2 with the handler at 2, catching the class whose pool index comes
        // last.
        table.add(0, 2, 2, pool.addClass("java.lang.RuntimeException"));
        Handler m = new Handler(pool, "f", "()I");
        m.setAccessFlags(0x8);
        m.setCodeAttribute(new MethodInfo(pool, 1, 0, code, table));
        BasicBlock[] frames = new FrameAnalyzer().analyze(ClassPool.getDefault().lookup("java.lang.Object"), m);
        // On entry to a handler the stack holds just the caught exception, whatever it held
        // before.
        assertEquals(1, frames[2].getStackSize());
        assertEquals("java.lang.RuntimeException", frames[2].getStack(0).toString());
    }
    @Test
    void shiftingACopiedExceptionTableLeavesTheOriginal() throws Exception {
        SpanList table = new SpanList(new ConstantPool("a.B"));
        table.add(0, 2, 2, 0);
        // clone gives a copy whose entries are separate, as the unchanged original shows.
        SpanList copy = (SpanList) table.clone();
        // Shifting by 3 moves the copy's start from 0 to 3.
        copy.remapAll(0, 3, true);
        assertEquals(3, copy.getStart(0));
        assertEquals(0, table.getStart(0));
        // The original keeps its other offset, 2, as well.
        assertEquals(2, table.getMark(0));
    }
    @Test
    void innerScopeShadowsWithoutChangingParent() {
        ScopeMap outer = new ScopeMap();
        ScopeEntry a = new ScopeEntry(324, null, 0, 1, new NameNode("a"));
        outer.define("a", a);
        ScopeMap inner = new ScopeMap(outer);
        // Lookups fall back to the parent scope when the inner one has no entry.
        assertSame(a, inner.lookup("a"));
        ScopeEntry shadow = new ScopeEntry(324, null, 0, 2, new NameNode("a"));
        // Defining in the inner map shadows the parent's entry without replacing it.
        inner.define("a", shadow);
        assertSame(shadow, inner.lookup("a"));
        assertSame(a, outer.lookup("a"));
        // A name in neither scope gives null.
        assertNull(inner.lookup("b"));
    }
}
