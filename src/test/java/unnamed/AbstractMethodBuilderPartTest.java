/*
 * Builds tiny classes in memory, edits one method of each through MethodNode, then writes the
 * class to bytes and loads it into the running JVM, so each edit is checked by the JVM's verifier
 * and by calling the edited method. classFile makes the empty class, method turns raw bytecode
 * into the MethodNode the edits act on, and load serializes the class and returns the public
 * Method. Every edit must come before load, which writes the class as it stands. The edits are an
 * added local, a raw annotation attribute, code inserted ahead of a switch, snippets before and
 * after the body, replaced bodies and an added catch handler; refused snippets must leave the
 * method's bytes as they were.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class AbstractMethodBuilderPartTest {

    /**
     * Kept at run time, so Method.getAnnotation on the loaded class can see the annotation the
     * first test writes as raw attribute bytes, with its one element set to 7.
     */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @interface Mark {
        int value();
    }

    /** A public class gen.NAME of version 49, which the JVM verifies without stack map tables. */
    static ClassFile classFile(String name) {
        ClassFile cf = new ClassFile(false, "gen." + name, "java.lang.Object");
        cf.setMajorVersion(ClassFile.JAVA_5);
        cf.setAccessFlags(0x21);
        return cf;
    }

    /**
     * Gives the Handler the name, descriptor and access flags, and a code attribute with the given
     * max stack, max locals and an empty SpanList; once the method is added, the class is opened
     * as a RootBytecode to fetch its MethodNode. The counts must fit the code, as the JVM checks
     * them on load: twice pushes two ints and reads one int parameter, hence 2 and 1.
     */
    static MethodNode method(ClassFile cf, String name, String desc, int stack, int locals, byte[] code) throws Exception {
        Handler m = new Handler(cf.getConstantPool(), name, desc);
        m.setAccessFlags(0x9);
        m.setCodeAttribute(new MethodInfo(cf.getConstantPool(), stack, locals, code, new SpanList(cf.getConstantPool())));
        cf.addMethod(m);
        return new RootBytecode(cf.getName(), ClassPool.getDefault(), cf).getMethod(name, desc);
    }

    /**
     * Serializes cf as it stands when called, defines it under its own name and finds the method
     * with Class.getMethod, which sees public methods only.
     */
    static Method load(ClassFile cf, String name, Class<?>... params) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        cf.write(new DataOutputStream(bytes));
        return BytecodePartTest.define(cf.getName(), bytes.toByteArray()).getMethod(name, params);
    }

    @Test
    void localVariableAndAnnotationAddedToAMethodLoadInTheJvm() throws Exception {
        ClassFile cf = classFile("Twice");
        MethodNode twice = method(cf, "twice", "(I)I", 2, 1, new byte[] {0x1a, 0x05, 0x68, (byte) 0xac}); // iload_0 iconst_2 imul ireturn
        twice.addLocalVariable("extra", Bytecode.LONG);
        // Slot 0 holds the int parameter and the long takes two slots, 1 and 2, so max locals goes
        // from 1 to 3.
        assertEquals(3, twice.getMethodInfo().getCode().getMaxLocals()); // a long after the int parameter

        ConstantPool pool = cf.getConstantPool();
        TagCompound mark = new TagCompound(pool, ClassPool.getDefault().lookup(Mark.class.getName()));
        ((IntTag) mark.getTag("value")).setValue(7);
        // The attribute body follows the JVM's RuntimeVisibleAnnotations layout: a two-byte
        // big-endian count, here 0 then 1, followed by each annotation.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(new byte[] {0, 1}); // one annotation
        mark.write(new TagWriter(body, pool));
        twice.storeBytes("RuntimeVisibleAnnotations", body.toByteArray());

        Method loaded = load(cf, "twice", int.class);
        assertEquals(7, loaded.getAnnotation(Mark.class).value());
        assertEquals(10, loaded.invoke(null, 5));
        assertArrayEquals(body.toByteArray(), twice.loadBytes("RuntimeVisibleAnnotations"));
    }

    @Test
    void codeInsertedAheadOfBranchesAndASwitchKeepsTheirTargets() throws Exception {
        // static int pick(int k) { switch (k) { case 0: return 10; case 1: return 11; default: return k < 5 ? 1 : 2; } }
        // the switch stands at 1, its cases at 24 and 27, its default at 30
        byte[] code = {
            0x1a, (byte) 0xaa, 0, 0,
            0, 0, 0, 29, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 23, 0, 0, 0, 26,
            0x10, 10, (byte) 0xac, // 24
            0x10, 11, (byte) 0xac, // 27
            0x1a, 0x08, (byte) 0xa2, 0, 5, 0x04, (byte) 0xac, 0x05, (byte) 0xac // 30: iload_0 iconst_5 if_icmpge +5 iconst_1 ireturn iconst_2 ireturn
        };
        ClassFile cf = classFile("Pick");
        MethodNode pick = method(cf, "pick", "(I)I", 2, 1, code);
        MethodInfo body = pick.getMethodInfo().getCode();
        // Three bytes ahead of the switch move it to a new offset, which changes its padding to a
        // four-byte boundary and the distance to each case, the default and the later branch; the
        // calls below answer right only if insertCodeAt keeps all of these pointing where they
        // did.
        body.getCode().insertCodeAt(0, new byte[] {(byte) 0x84, 0, 0}); // iinc 0 by 0: three bytes ahead of the switch
        Method loaded = load(cf, "pick", int.class);
        // Traced: k = 0 and k = 1 take the two cases, 10 and 11; k = 3 takes the default and 3 < 5
        // gives 1; k = 9 fails that test and gives 2.
        assertEquals(10, loaded.invoke(null, 0));
        assertEquals(11, loaded.invoke(null, 1));
        assertEquals(1, loaded.invoke(null, 3));
        assertEquals(2, loaded.invoke(null, 9));
    }

    /** gen.NAME with a static int field count and static int twice(int k) { return k * 2; }. */
    static MethodNode twice(ClassFile cf) throws Exception {
        cf.addField(new FieldInfo(cf.getConstantPool(), "count", "I", 0x9));
        return method(cf, "twice", "(I)I", 2, 1, new byte[] {0x1a, 0x05, 0x68, (byte) 0xac}); // iload_0 iconst_2 imul ireturn
    }

    @Test
    void codeInsertedBeforeAndAfterTheBodyRunsAroundIt() throws Exception {
        ClassFile cf = classFile("Around");
        MethodNode twice = twice(cf);
        // $1 is the first parameter: 4 becomes 5 before the body doubles it, and count goes from 0
        // to 1.
        twice.writeWithStack("{ $1 = $1 + 1; count = count + 1; }");
        // $_ is the body's result: 10 becomes 110 and count goes from 1 to 11, so both snippets
        // ran once, in order.
        twice.appendBody("{ count = count + 10; $_ = $_ + 100; }");
        Method loaded = load(cf, "twice", int.class);
        assertEquals(110, loaded.invoke(null, 4)); // (4 + 1) * 2 + 100
        assertEquals(11, loaded.getDeclaringClass().getField("count").getInt(null));
    }

    @Test
    void framesOfTheEditedMethodAreSimulatedAndCodeThatDoesNotAddUpIsRefused() throws Exception {
        ClassFile cf = classFile("Frames");
        MethodNode twice = twice(cf);
        twice.appendBody("{ count = $_; }");
        Handler edited = twice.getMethodInfo();
        java.util.Map<Integer, TypeValue[]> frames = new FrameTracer(ClassPool.getDefault(), "gen.Frames", edited).trace();
        int goTo = 3; // the ireturn at 3 became a goto (its last byte the old nop) to the code after the body
        assertEquals(0xa7, edited.getCode().getBytes()[goTo] & 0xff);
        assertArrayEquals(new TypeValue[] {TypeValue.INT}, frames.get(goTo)); // the result is carried to that code
        assertEquals(8, load(cf, "twice", int.class).invoke(null, 4));

        MethodNode bad = method(cf, "bad", "()Ljava/lang/Object;", 1, 0, new byte[] {0x03, (byte) 0xb0}); // iconst_0; areturn
        // bad's body pushes an int and ends with areturn, so simulating its frames fails and
        // appendBody reports that AnalyzerException as the cause of its RewriteException.
        assertInstanceOf(AnalyzerException.class, assertThrows(RewriteException.class, () -> bad.appendBody("{ count = 1; }")).getCause());
    }

    @Test
    void malformedSnippetBeforeTheBodyIsRefusedAndLeavesTheMethodAsItWas() throws Exception {
        ClassFile cf = classFile("Refused");
        MethodNode twice = twice(cf);
        MethodInfo body = twice.getMethodInfo().getCode();
        byte[] before = body.getBytes().clone();
        RewriteException refused = assertThrows(RewriteException.class, () -> twice.writeWithStack("{ int x = 1 +; }"));
        assertInstanceOf(ScriptException.class, refused.getCause());
        assertArrayEquals(before, body.getBytes());
        assertEquals(2, body.getMaxStack());
        assertEquals(8, load(cf, "twice", int.class).invoke(null, 4));
    }

    @Test
    void bodyReturnThatDoesNotFitTheMethodIsRefusedAndOneThatConvertsIsConverted() throws Exception {
        ClassFile cf = classFile("Returns");
        MethodNode twice = twice(cf);
        byte[] before = twice.getMethodInfo().getCode().getBytes().clone();
        // None of these fits an int method: a bare return gives no value, a String is not a number
        // and a boolean does not convert to int, so each is refused as a ScriptException.
        for (String body : new String[] {"{ return; }", "{ return \"2\"; }", "{ return $1 > 0; }"})
            assertInstanceOf(ScriptException.class, assertThrows(RewriteException.class, () -> twice.addAnnotation(body)).getCause());
        assertArrayEquals(before, twice.getMethodInfo().getCode().getBytes());
        // A fitting body makes the snippet's return the method's result, so twice(4) gives 2 and
        // not 8.
        twice.addAnnotation("{ return 2.5; }");
        assertEquals(2, load(cf, "twice", int.class).invoke(null, 4)); // converted as int x = 2.5 is
    }

    @Test
    void objectOfAnotherClassReturnedOrDeclaredIsRefusedAndASubclassFits() throws Exception {
        ClassFile cf = classFile("Classes");
        MethodNode same = method(cf, "same", "(Ljava/lang/String;)Ljava/lang/String;", 1, 1, new byte[] {0x2a, (byte) 0xb0}); // aload_0 areturn
        byte[] before = same.getMethodInfo().getCode().getBytes().clone();
        for (String body : new String[] {"{ return new StringBuilder(\"x\"); }", "{ String s = new StringBuilder(\"x\"); return s; }"})
            assertInstanceOf(ScriptException.class, assertThrows(RewriteException.class, () -> same.addAnnotation(body)).getCause());
        assertArrayEquals(before, same.getMethodInfo().getCode().getBytes());
        MethodNode any = method(cf, "any", "(Ljava/lang/String;)Ljava/lang/Object;", 1, 1, new byte[] {0x01, (byte) 0xb0}); // aconst_null areturn
        // Every value fits here: $1 is a String, which an Object local takes, and the
        // concatenation is a String, which an Object result takes; called with "a" it gives "a!".
        any.addAnnotation("{ Object o = $1; return $1 + \"!\"; }");
        assertEquals("a!", load(cf, "any", String.class).invoke(null, "a"));
    }

    @Test
    void framesFollowBranchesAndHandlersOfTheEditedCodeIntoItsStackMap() throws Exception {
        ClassFile cf = classFile("Flow");
        cf.setMajorVersion(ClassFile.JAVA_8); // verified by its stack map frames alone
        // static int sum(int n) { int s = 0; while (n > 0) { s += n; n--; } return s; }
        MethodNode sum = method(cf, "sum", "(I)I", 2, 2, new byte[] {
            0x03, 0x3c, 0x1a, (byte) 0x9e, 0, 13, // 0: iconst_0 istore_1; 2: iload_0 ifle +13 (to 16)
            0x1b, 0x1a, 0x60, 0x3c, (byte) 0x84, 0, (byte) 0xff, // 6: s += n; n--
            (byte) 0xa7, (byte) 0xff, (byte) 0xf5, 0x1b, (byte) 0xac}); // 13: goto 2; 16: iload_1 ireturn
        sum.writeWithStack("{ if ($1 > 3) $1 = 3; }");
        // Loading sum below succeeds only if the stack map gains frames for the branch the first
        // snippet adds and for the code this one appends.
        sum.appendBody("{ $_ = $_ * 2; }");
        // static int div(int a) { return 10 / a; }, then a handler for ArithmeticException around it
        MethodNode div = method(cf, "div", "(I)I", 2, 1, new byte[] {0x10, 10, 0x1a, 0x6c, (byte) 0xac});
        div.addCall("{ return -1; }", ClassPool.getDefault().lookup("java.lang.ArithmeticException"));
        // The first exception table entry gives the offset taken as the handler's, where the
        // traced frame's first entry must be the caught type.
        int handler = div.getMethodInfo().getCode().getExceptionTable().getMark(0);
        TypeValue caught = new FrameTracer(ClassPool.getDefault(), "gen.Flow", div.getMethodInfo()).trace().get(handler)[0];
        assertEquals("java.lang.ArithmeticException", caught.getName());

        assertEquals(12, load(cf, "sum", int.class).invoke(null, 10)); // (3 + 2 + 1) * 2
        Method loaded = load(cf, "div", int.class);
        assertEquals(5, loaded.invoke(null, 2));
        // 10 / 2 = 5 runs without the handler; 10 / 0 throws ArithmeticException, which the
        // handler turns into -1.
        assertEquals(-1, loaded.invoke(null, 0));
    }
}
