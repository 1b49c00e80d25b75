package unnamed;

/**
 * The typed state before one instruction: the types of the local variables and of the operand
 * stack. A two-slot value (long, double) takes its slot and a following {@link JavaType#anyType}.
 */
public class BasicBlock {
    private final JavaType[] locals;
    private final JavaType[] stack;
    private int top;
    // a jsr has been merged into this frame / a ret has been merged into this frame
    private boolean jsrMerged;
    private boolean retMerged;

    public BasicBlock(int locals, int stack) {
        this.locals = new JavaType[locals];
        this.stack = new JavaType[stack];
    }

    /** The shared flag that the scrambled callers test before a step; see {@link Checker}. */
    public static String getName() {
        return Checker.getKey();
    }

    public JavaType getLocal(int index) {
        return locals[index];
    }

    public void setLocal(int index, JavaType type) {
        locals[index] = type;
    }

    /** The number of local variable slots. */
    public int size() {
        return locals.length;
    }

    public JavaType getStack(int index) {
        return stack[index];
    }

    /** The number of stack slots in use. */
    public int getStackSize() {
        return top;
    }

    public void push(JavaType type) {
        stack[top++] = type;
    }

    public JavaType pop() {
        if (top < 1) {
            throw new IndexOutOfBoundsException("Stack is empty");
        }
        return stack[--top];
    }

    public JavaType peek() {
        if (top < 1) {
            throw new IndexOutOfBoundsException("Stack is empty");
        }
        return stack[top - 1];
    }

    /** Empties the operand stack. */
    public void clear() {
        top = 0;
    }

    public BasicBlock copy() {
        BasicBlock frame = duplicate();
        System.arraycopy(locals, 0, frame.locals, 0, locals.length);
        return frame;
    }

    /** A copy of the stack alone, with no local variables set. */
    public BasicBlock duplicate() {
        BasicBlock frame = new BasicBlock(locals.length, stack.length);
        System.arraycopy(stack, 0, frame.stack, 0, stack.length);
        frame.top = top;
        return frame;
    }

    /** Merges the other frame's stack into this one; true when a type here changed. */
    public boolean mergeStack(BasicBlock frame) {
        if (top != frame.top) {
            throw new RuntimeException("Operand stacks could not be merged, they are different sizes!");
        }
        boolean changed = false;
        for (int i = 0; i < top; i++) {
            if (stack[i] != null) {
                JavaType prev = stack[i];
                JavaType merged = prev.commonSuper(frame.stack[i]);
                if (merged == JavaType.emptyType) {
                    throw new RuntimeException("Operand stacks could not be merged due to differing primitive types: pos = " + i);
                }
                stack[i] = merged;
                if (!merged.equals(prev) || merged.isCompound()) {
                    changed = true;
                }
            }
        }
        return changed;
    }

    /** Merges the other frame into this one, stack and locals; true when a type here changed. */
    public boolean merge(BasicBlock frame) {
        boolean changed = mergeStack(frame);
        for (int i = 0; i < locals.length; i++) {
            if (locals[i] != null) {
                JavaType prev = locals[i];
                JavaType merged = prev.commonSuper(frame.locals[i]);
                locals[i] = merged;
                if (!merged.equals(prev) || merged.isCompound()) {
                    changed = true;
                }
            } else if (frame.locals[i] != null) {
                locals[i] = frame.locals[i];
                changed = true;
            }
        }
        return changed;
    }

    /** Whether a jsr has been merged into this frame. */
    public boolean isDirty() {
        return jsrMerged;
    }

    public void markDirty(boolean merged) {
        jsrMerged = merged;
    }

    /** Whether a ret has been merged into this frame. */
    public boolean isVisited() {
        return retMerged;
    }

    public void setDirty(boolean merged) {
        retMerged = merged;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("locals = [");
        for (int i = 0; i < locals.length; i++) {
            b.append(locals[i] == null ? "empty" : locals[i].toString());
            if (i < locals.length - 1) {
                b.append(", ");
            }
        }
        b.append("] stack = [");
        for (int i = 0; i < top; i++) {
            b.append(stack[i]);
            if (i < top - 1) {
                b.append(", ");
            }
        }
        return b.append(']').toString();
    }
}
