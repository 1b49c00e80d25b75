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
        int slot = 0;
        if (!ModifierFlags.isStatic(method.getAccessFlags()))
            stack[slot++] = method.getName().equals("<init>") ? new TypeValue.UninitializedThis(className) : new TypeValue.ObjectValue(className);
        for (String param : DescriptorRemapper.parameterDescriptors(method.getDescriptor())) {
            TypeValue type = valueOf(param);
            stack[slot++] = type;
            if (type.isWide())
                stack[slot++] = TypeValue.TOP;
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

    /**
     * The body of a stack map table for the code: the frames where paths meet (branch and switch targets,
     * handlers, and code after an instruction that ends its path), each merged over every path that reaches
     * it, written as full frames; null where no instruction needs one.
     */
    public byte[] stackMap() throws AnalyzerException {
        Map<Integer, TypeValue[][]> in = new java.util.HashMap<>();
        java.util.SortedSet<Integer> needed = new java.util.TreeSet<>();
        java.util.Deque<Integer> work = new java.util.ArrayDeque<>();
        merge(in, work, 0, Arrays.copyOf(locals, stackTop), stack);
        while (!work.isEmpty()) {
            int pos = work.pop();
            TypeValue[][] frame = in.get(pos);
            locals = Arrays.copyOf(frame[0], locals.length);
            stackTop = frame[0].length;
            stack = frame[1].clone();
            for (int i = 0; i < handlers.size(); i++) {
                if (handlers.getStart(i) <= pos && pos < handlers.getEnd(i)) {
                    int type = handlers.getFlags(i);
                    TypeValue caught = new TypeValue.ObjectValue(type == 0 ? "java.lang.Throwable" : pool.getClassName(type));
                    merge(in, work, handlers.getMark(i), new TypeValue[] {caught}, stack);
                    needed.add(handlers.getMark(i));
                }
            }
            targets.clear();
            pathEnds = false;
            int next = pos + step(pos, code);
            for (int target : targets) {
                merge(in, work, target, Arrays.copyOf(locals, stackTop), stack);
                needed.add(target);
            }
            if (!pathEnds)
                merge(in, work, next, Arrays.copyOf(locals, stackTop), stack);
            else if (next < code.length)
                needed.add(next);
        }
        needed.retainAll(in.keySet());
        if (needed.isEmpty())
            return null;
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        try {
            out.writeShort(needed.size());
            int last = -1;
            for (int pos : needed) {
                out.writeByte(255); // full_frame
                out.writeShort(pos - last - 1);
                last = pos;
                writeTypes(out, in.get(pos)[1], true);
                writeTypes(out, in.get(pos)[0], false);
            }
        } catch (java.io.IOException e) {
            throw new AnalyzerException(e.getMessage());
        }
        return bytes.toByteArray();
    }

    // joins a path into the frame at pos; a frame that changes is looked at again
    private void merge(Map<Integer, TypeValue[][]> in, java.util.Deque<Integer> work, int pos, TypeValue[] operands, TypeValue[] slots)
            throws AnalyzerException {
        TypeValue[][] seen = in.get(pos);
        if (seen == null) {
            in.put(pos, new TypeValue[][] {settled(operands), settled(slots)});
            work.push(pos);
            return;
        }
        if (seen[0].length != operands.length)
            throw new AnalyzerException("stack heights " + seen[0].length + " and " + operands.length + " meet at " + pos);
        boolean changed = false;
        for (int k = 0; k < 2; k++) {
            TypeValue[] mine = seen[k], theirs = k == 0 ? operands : slots;
            for (int i = 0; i < mine.length; i++) {
                TypeValue joined = join(mine[i], theirs[i]);
                if (joined != mine[i]) {
                    mine[i] = joined;
                    changed = true;
                }
            }
        }
        if (changed)
            work.push(pos);
    }

    // copies of the values as they stand now: a later constructor call must not change a kept frame
    private static TypeValue[] settled(TypeValue[] values) {
        TypeValue[] copy = values.clone();
        for (int i = 0; i < copy.length; i++) {
            if (copy[i] instanceof TypeValue.UninitializedThis)
                copy[i] = copy[i].isUninitialized() ? new TypeValue.UninitializedThis(copy[i].getName()) : new TypeValue.ObjectValue(copy[i].getName());
            else if (copy[i] instanceof TypeValue.Uninitialized)
                copy[i] = copy[i].isUninitialized() ? new TypeValue.Uninitialized(((TypeValue.Uninitialized) copy[i]).getOffset(), copy[i].getName())
                        : new TypeValue.ObjectValue(copy[i].getName());
        }
        return copy;
    }

    // the type a slot holds on both paths: the same type, the class of the two objects' common superclass, or TOP
    private TypeValue join(TypeValue mine, TypeValue theirs) {
        boolean myRef = mine instanceof TypeValue.ObjectValue || mine instanceof TypeValue.NullValue;
        boolean theirRef = theirs instanceof TypeValue.ObjectValue || theirs instanceof TypeValue.NullValue;
        if (mine == theirs || mine == TypeValue.TOP || !myRef && mine.getName().equals(theirs.getName()))
            return mine;
        if (!myRef || !theirRef || mine.isUninitialized() || theirs.isUninitialized())
            return mine.isUninitialized() && theirs.isUninitialized() && mine.getName().equals(theirs.getName())
                    && mine.getClass() == theirs.getClass() && ((TypeValue.Uninitialized) mine).getOffset() == ((TypeValue.Uninitialized) theirs).getOffset()
                    ? mine : TypeValue.TOP;
        if (theirs instanceof TypeValue.NullValue || mine.getName().equals(theirs.getName()))
            return mine;
        if (mine instanceof TypeValue.NullValue)
            return theirs;
        try {
            Bytecode a = context.lookup(mine.getName()), b = context.lookup(theirs.getName());
            for (Bytecode c = a; c != null && !a.isInterface() && !b.isInterface(); c = c.getSuperclass())
                if (b.isSubclassOf(c))
                    return c.getName().equals(mine.getName()) ? mine : new TypeValue.ObjectValue(c.getName());
        } catch (LookupException e) {
            // a class beyond the class path: only Object is sure to hold both
        }
        return mine.getName().equals("java.lang.Object") ? mine : new TypeValue.ObjectValue("java.lang.Object");
    }

    // a frame's types as a stack map writes them: a count, then each, a long or double once for its two slots
    private void writeTypes(java.io.DataOutputStream out, TypeValue[] slots, boolean trimTop) throws java.io.IOException {
        int end = slots.length;
        while (trimTop && end > 0 && slots[end - 1] == TypeValue.TOP && (end < 2 || !slots[end - 2].isWide()))
            end--;
        java.io.ByteArrayOutputStream types = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream body = new java.io.DataOutputStream(types);
        int count = 0;
        for (int i = 0; i < end; i++, count++) {
            TypeValue t = slots[i];
            if (t instanceof TypeValue.UninitializedThis && t.isUninitialized()) {
                body.writeByte(6);
            } else if (t instanceof TypeValue.Uninitialized && t.isUninitialized()) {
                body.writeByte(8);
                body.writeShort(((TypeValue.Uninitialized) t).getOffset());
            } else if (t instanceof TypeValue.ObjectValue) {
                body.writeByte(7); // a class whose name the simulator keeps hidden stands as Object
                body.writeShort(pool.addClass(t.getName().isEmpty() ? "java.lang.Object" : t.getName()));
            } else {
                body.writeByte(t instanceof TypeValue.NullValue ? 5 : t == TypeValue.INT ? 1 : t == TypeValue.FLOAT ? 2
                        : t == TypeValue.DOUBLE ? 3 : t == TypeValue.LONG ? 4 : 0);
                if (t.isWide())
                    i++;
            }
        }
        out.writeShort(count);
        out.write(types.toByteArray());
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
