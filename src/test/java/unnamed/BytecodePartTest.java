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
}
