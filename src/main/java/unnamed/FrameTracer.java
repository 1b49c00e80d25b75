package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the frame simulator over a method's code, instruction after instruction in the order they stand,
 * from the frame its descriptor gives (this, then the parameters), keeping the operand stack before each.
 */
public class FrameTracer extends BytecodeFrameSimulator {
    private final byte[] code;

    public FrameTracer(ClassPool classPool, String className, Handler method) {
        // the simulator's first size is its operand stack's ("locals" there holds the stack), the second its locals'
        super(classPool, method.getConstantPool(), method.getCode().getMaxStack(), method.getCode().getMaxLocals(), returnType(method.getDescriptor()));
        code = method.getCode().getBytes();
        String desc = method.getDescriptor();
        int slot = 0;
        if (!ModifierFlags.isStatic(method.getAccessFlags()))
            stack[slot++] = method.getName().equals("<init>") ? new TypeValue.UninitializedThis(className) : new TypeValue.ObjectValue(className);
        for (int i = 1; desc.charAt(i) != ')'; ) {
            int end = i;
            while (desc.charAt(end) == '[')
                end++;
            end = desc.charAt(end) == 'L' ? desc.indexOf(';', end) + 1 : end + 1;
            TypeValue type = valueOf(desc.substring(i, end));
            stack[slot++] = type;
            if (type.isWide())
                stack[slot++] = TypeValue.TOP;
            i = end;
        }
    }

    private static String returnType(String desc) {
        String r = desc.substring(desc.indexOf(')') + 1);
        return r.startsWith("L") ? r.substring(1, r.length() - 1).replace('/', '.') : r;
    }

    private static TypeValue valueOf(String d) {
        switch (d.charAt(0)) {
            case 'J': return TypeValue.LONG;
            case 'F': return TypeValue.FLOAT;
            case 'D': return TypeValue.DOUBLE;
            case 'L': return new TypeValue.ObjectValue(d.substring(1, d.length() - 1).replace('/', '.'));
            case '[': return new TypeValue.ObjectValue(d);
            default: return TypeValue.INT;
        }
    }

    /** The operand stack before each instruction, by offset. */
    public Map<Integer, TypeValue[]> trace() throws AnalyzerException {
        Map<Integer, TypeValue[]> frames = new LinkedHashMap<>();
        for (int pos = 0; pos < code.length; ) {
            frames.put(pos, Arrays.copyOf(locals, stackTop));
            pos += step(pos, code);
        }
        return frames;
    }
}
