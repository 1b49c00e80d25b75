package unnamed;

/** What the code analyzers and writers share: how much each opcode changes the operand stack. */
public interface MethodVisitor {
    /**
     * The stack slots each opcode adds (negative: takes), by opcode. Field and invoke instructions
     * and multianewarray depend on their operands and are worked out where they are read.
     */
    int[] STACK_EFFECTS = {
        0, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1, 2, 2, // nop .. dconst_1
        1, 1, 1, 1, 2, // bipush, sipush, ldc, ldc_w, ldc2_w
        1, 2, 1, 2, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1, // loads
        -1, 0, -1, 0, -1, -1, -1, -1, // array loads
        -1, -2, -1, -2, -1, -1, -1, -1, -1, -2, -2, -2, -2, -1, -1, -1, -1, -2, -2, -2, -2, -1, -1, -1, -1, // stores
        -3, -4, -3, -4, -3, -3, -3, -3, // array stores
        -1, -2, 1, 1, 1, 2, 2, 2, 0, // pop .. swap
        -1, -2, -1, -2, -1, -2, -1, -2, -1, -2, -1, -2, -1, -2, -1, -2, -1, -2, -1, -2, // add, sub, mul, div, rem
        0, 0, 0, 0, // neg
        -1, -1, -1, -1, -1, -1, -1, -2, -1, -2, -1, -2, // shifts, and, or, xor
        0, // iinc
        1, 0, 1, -1, -1, 0, 0, 1, 1, -1, 0, -1, 0, 0, 0, // conversions
        -3, -1, -1, -3, -3, // compares
        -1, -1, -1, -1, -1, -1, -2, -2, -2, -2, -2, -2, -2, -2, // if*
        0, 1, 0, -1, -1, // goto, jsr, ret, tableswitch, lookupswitch
        -1, -2, -1, -2, -1, 0, // returns
        0, 0, 0, 0, 0, 0, 0, 0, 0, // field and invoke instructions
        1, 0, 0, 0, 0, 0, 0, -1, -1, 0, 0, // new .. multianewarray
        -1, -1, 0, 1 // ifnull, ifnonnull, goto_w, jsr_w
    };

    /** Goes over <code>method</code> of class <code>clazz</code>; a visitor that only shares the stack effects does nothing. */
    default void process(Bytecode clazz, Handler method, ConstantPool pool) throws RewriteException {
    }
}
