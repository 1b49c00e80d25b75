package unnamed;

import java.util.Arrays;
import java.util.Map;

/**
 * Runs the frame simulator over a method's code from the frame its descriptor gives (this, then the
 * parameters), following the code as it flows: on past each instruction that does not end its path,
 * to each branch and switch target, and into each exception handler whose range an instruction lies in
 * (with the exception alone on the stack). It keeps the operand stack before each instruction reached,
 * as the first path to reach it left it.
 */
public class FrameTracer extends BytecodeFrameSimulator {
    private final byte[] code;
    private final SpanList handlers;
    private final java.util.List<Integer> targets = new java.util.ArrayList<>();
    private boolean pathEnds;

    public FrameTracer(ClassPool classPool, String className, Handler method) {
        // the simulator's first size is its operand stack's ("locals" there holds the stack), the second its locals'
        super(classPool, method.getConstantPool(), method.getCode().getMaxStack(), method.getCode().getMaxLocals(), returnType(method.getDescriptor()));
        code = method.getCode().getBytes();
        handlers = method.getCode().getExceptionTable();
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

    /** The operand stack before each instruction reached, by offset. */
    public Map<Integer, TypeValue[]> trace() throws AnalyzerException {
        Map<Integer, TypeValue[]> frames = new java.util.TreeMap<>();
        java.util.Deque<Object[]> paths = new java.util.ArrayDeque<>();
        paths.push(state(0, Arrays.copyOf(locals, stackTop)));
        while (!paths.isEmpty()) {
            Object[] path = paths.pop();
            int pos = (Integer) path[0];
            locals = Arrays.copyOf((TypeValue[]) path[1], locals.length);
            stackTop = ((TypeValue[]) path[1]).length;
            stack = ((TypeValue[]) path[2]).clone();
            while (pos < code.length && !frames.containsKey(pos)) {
                frames.put(pos, Arrays.copyOf(locals, stackTop));
                for (int i = 0; i < handlers.size(); i++) {
                    if (handlers.getStart(i) <= pos && pos < handlers.getEnd(i)) {
                        int type = handlers.getFlags(i);
                        paths.push(state(handlers.getMark(i), new TypeValue[] {
                            new TypeValue.ObjectValue(type == 0 ? "java.lang.Throwable" : pool.getClassName(type))}));
                    }
                }
                targets.clear();
                pathEnds = false;
                int length = step(pos, code);
                for (int target : targets)
                    paths.push(state(target, Arrays.copyOf(locals, stackTop)));
                if (pathEnds)
                    break;
                pos += length;
            }
        }
        return frames;
    }

    // a path still to follow: where it starts, its operand stack and its locals
    private Object[] state(int pos, TypeValue[] operands) {
        return new Object[] {pos, operands, stack.clone()};
    }

    @Override
    protected void visitOperand(int pos, byte[] data, int offset) {
        targets.add(pos + offset);
    }

    @Override
    protected void visitTypeOperand(int pos, byte[] data, int offset) {
        targets.add(pos + offset);
        pathEnds = true;
    }

    @Override
    protected void visitSimple(int pos, byte[] data) {
        pathEnds = true;
    }

    @Override
    protected void visitSimpleWide(int pos, byte[] data) {
        pathEnds = true;
    }

    @Override
    protected void visitTableSwitch(int pos, byte[] data, int count, int base, int defaultOffset) {
        targets.add(pos + defaultOffset);
        for (int k = 0; k < count; k++)
            targets.add(pos + ByteUtils.readInt(data, base + 4 * k));
        pathEnds = true;
    }

    @Override
    protected void visitLookupSwitch(int pos, byte[] data, int count, int base, int defaultOffset) {
        targets.add(pos + defaultOffset);
        for (int k = 0; k < count; k++)
            targets.add(pos + ByteUtils.readInt(data, base + 8 * k + 4));
        pathEnds = true;
    }
}
