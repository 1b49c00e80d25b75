/*
 * Compiles source snippets to bytecode with InstructionWriter, places the result in a generated
 * class gen.Snip as its method run, loads that class and calls run by reflection to check what the
 * snippet computes. The compile overloads build the class file in a fixed order. Parameters and
 * return type go to the writer before compileStatement, and the finished code attribute is
 * attached to the method only afterwards. One test checks raw bytes instead of running code, and
 * one checks that bad snippets raise ScriptException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class CompilerPartTest {

    /** A class gen.Snip with a static int field count and, per snippet, a public static method run of that descriptor compiled from it. */
    private static Method compile(String desc, String body) throws Exception {
        return compile(desc, body, false);
    }

    /** With proceed, $proceed calls Math.max and $_ is the result variable. */
    private static Method compile(String desc, String body, boolean proceed) throws Exception {
        ClassFile cf = new ClassFile(false, "gen.Snip", "java.lang.Object");
        cf.setMajorVersion(ClassFile.JAVA_5); // verified without stack map frames
        // 0x21 is the class file format's public plus super flag; the 0x9 used below for the field
        // and for run is public static.
        cf.setAccessFlags(0x21);
        cf.addField(new FieldInfo(cf.getConstantPool(), "count", "I", 0x9));
        Bytecode self = new RootBytecode("gen.Snip", ClassPool.getDefault(), cf);
        InstructionWriter iw = new InstructionWriter(self);
        ClassPool pool = ClassPool.getDefault();
        // The true flag goes with the static run built here; the receiver test passes false, and
        // there $0 compiles to aload_0.
        iw.recordParams(DescriptorRemapper.parseParams(desc, pool), true);
        // The return type is the descriptor after the closing parenthesis, so "(II)I" gives "I".
        iw.recordReturnType(DescriptorRemapper.toBytecode(desc.substring(desc.indexOf(')') + 1), pool), proceed);
        if (proceed) iw.recordProceed("Math", "max");
        iw.compileStatement(body);
        Handler m = new Handler(cf.getConstantPool(), "run", desc);
        m.setAccessFlags(0x9);
        m.setCodeAttribute(iw.getBytecode().getCodeAttribute());
        cf.addMethod(m);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        cf.write(new DataOutputStream(bytes));
        byte[] code = bytes.toByteArray();
        // A fresh loader on every call lets each test define the same name gen.Snip again, since
        // one loader cannot define a class name twice.
        Class<?> made = new ClassLoader(CompilerPartTest.class.getClassLoader()) {
            Class<?> define() {
                return defineClass("gen.Snip", code, 0, code.length);
            }
        }.define();
        // getMethods lists public methods including inherited ones, so run is picked out by name.
        for (Method method : made.getMethods()) if (method.getName().equals("run")) return method;
        throw new AssertionError();
    }

    @Test
    void snippetCompiledIntoAMethodBodyRuns() throws Exception {
        Method run = compile("(II)I", "{ int s = 0; for (int i = $1; i < $2; i++) { if (i % 2 == 0) s += i; else s = s - 1; }"
                + " return s * 10 + Math.max($1, -3); }");
        // With $1 = 1 and $2 = 6, i runs from 1 to 5 and s goes -1, 1, 0, 4, 3; then 3 * 10 +
        // max(1, -3) = 31.
        assertEquals((2 + 4 - 3) * 10 + 1, run.invoke(null, 1, 6));
    }

    @Test
    void operatorsFieldsCallsCastsAndCreation() throws Exception {
        Method run = compile("(JLjava/lang/String;)Ljava/lang/String;", "count = 2; count += 3;"
                + " long twice = $1 << 1; double d = (double) twice / 4; int n = (int) d;"
                + " boolean ok = n >= 2 && !(n == 7) || $2 == null;"
                + " while (count < 7) count++;"
                + " StringBuilder b = new StringBuilder($2);"
                + " b.append('-').append(n);"
                + " java.util.List list = new java.util.ArrayList(); list.add((Object) \"x\");"
                + " return b.toString() + \":\" + ok + (char) 65 + count + list.size() + d + ~$1;");
        // Traced: count ends at 7, twice is 10, d is 2.5, n is 2, ok is true, b holds "ab-2", the
        // list has size 1 and ~5 is -6.
        assertEquals("ab-2:trueA712.5-6", run.invoke(null, 5L, "ab"));
    }

    @Test
    void specialNamesBindArgumentsResultAndProceed() throws Exception {
        Method run = compile("(II)I", "$_ = $proceed($$) * 2; return $_ + ($r) 1.9;", true);
        // $proceed($$) is Math.max(3, 7) = 7, doubled to 14; ($r) casts 1.9 to the int return
        // type, 1, giving 15.
        assertEquals(15, run.invoke(null, 3, 7));
    }

    @Test
    void receiverOfAnInstanceMethodIsDollarZero() throws Exception {
        ClassFile cf = new ClassFile(false, "gen.Self", "java.lang.Object");
        InstructionWriter iw = new InstructionWriter(new RootBytecode("gen.Self", ClassPool.getDefault(), cf));
        iw.recordParams(new Bytecode[0], false);
        iw.recordReturnType(ClassPool.getDefault().lookup("java.lang.Object"), false);
        iw.compileStatement("return $0;");
        assertArrayEquals(new byte[] {0x2a, (byte) 0xb0}, iw.getBytecode().toByteArray2()); // aload_0 areturn
    }

    @Test
    void snippetErrorsAreScriptExceptions() {
        // Four failures: an unknown method, an undeclared variable, a broken expression and an int
        // used as a condition.
        assertThrows(ScriptException.class, () -> compile("()V", "Math.noSuchMethod(1);"));
        assertThrows(ScriptException.class, () -> compile("()V", "int x = y;"));
        assertThrows(ScriptException.class, () -> compile("()V", "int x = 1 +;"));
        assertThrows(ScriptException.class, () -> compile("()V", "if (1) return;"));
    }
}
