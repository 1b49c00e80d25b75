package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BytecodePartTest {

    @Test
    void maxStackOfAStaticInterfaceMethodCall() throws Exception {
        ConstantPool pool = new ConstantPool("a.B");
        int ref = pool.addInterfaceMethodRef(pool.addClass("java.util.Comparator"), "naturalOrder", "()Ljava/util/Comparator;");
        byte[] code = {(byte) 0xb8, (byte) (ref >> 8), (byte) ref, (byte) 0xb0}; // invokestatic; areturn
        assertEquals(1, new StackDepthCalculator(new MethodInfo(pool, 0, 0, code, new SpanList(pool))).computeMaxStack());
    }

    static Class<?> define(String name, byte[] bytes) {
        return new ClassLoader(BytecodePartTest.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(name, bytes, 0, bytes.length);
            }
        }.define();
    }

    @Test
    void classFileWriterWritesALoadableClassWithFieldsAndMethods() throws Exception {
        ClassFileWriter writer = new ClassFileWriter(ClassFile.JAVA_8, 0);
        ClassFileWriter.ConstantPool pool = writer.getConstantPool();
        writer.getFields().addField(0x1, "count", "I", null);
        writer.getFields().addField(0x9, "name", "Ljava/lang/String;", null);
        writer.getMethods().visitMethod(0x401, "size", "()I", null, null);
        writer.getMethods().visitMethod(0x401, "put", "(Ljava/lang/Object;)V", null, null);
        int self = pool.addClass("gen/Shape");
        int[] interfaces = {pool.addClass("java/lang/Runnable")};
        byte[] bytes = writer.toByteArray(0x421, self, pool.addClass("java/lang/Object"), interfaces, null);
        Class<?> made = define("gen.Shape", bytes);
        assertEquals(int.class, made.getDeclaredField("count").getType());
        assertTrue(java.lang.reflect.Modifier.isStatic(made.getDeclaredField("name").getModifiers()));
        assertTrue(java.lang.reflect.Modifier.isAbstract(made.getDeclaredMethod("size").getModifiers()));
        assertEquals(void.class, made.getDeclaredMethod("put", Object.class).getReturnType());
        assertTrue(Runnable.class.isAssignableFrom(made));
    }
}
