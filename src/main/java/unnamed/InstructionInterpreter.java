/*
 * Type-checks bytecode one instruction at a time by simulating it on a frame of JavaType slots:
 * ranges of opcodes select which slots are popped, which types they must have, and what is pushed
 * or stored in a local. Long and double take two slots, the type followed by anyType, both on the
 * stack and in locals. A type mismatch throws a RuntimeException and an unknown opcode an
 * AnalyzerException. When a subroutine set is passed, each local read or written is marked in it,
 * so a caller can learn which locals a subroutine touches.
 */
package unnamed;

/**
 * Runs one instruction over a frame of types: pops the types it takes from the operand stack,
 * checks them, and pushes the type it leaves, or writes the local it stores.
 */
public class InstructionInterpreter {
    private final ClassPool classPool;
    private final ConstantPool constants;

    public InstructionInterpreter(ClassPool classPool, ConstantPool constants) {
        this.classPool = classPool;
        this.constants = constants;
    }

    /** Executes the instruction at <code>pc</code> on <code>frame</code>; <code>sub</code> records locals a subroutine uses. */
    public void execute(Handler method, int pc, CodeReader reader, BasicBlock frame, Block2 sub) throws AnalyzerException {
        int op = reader.getByte(pc);
        // Opcode 196 is wide: it prefixes a load, store, iinc or ret with a two-byte local index,
        // so it is decoded separately.
        if (op == 196) { // wide
            executeWide(pc, reader, frame, sub);
            return;
        }
        if (op == 0) {
            return;
        } else if (op == 1) {
            frame.push(JavaType.nullType);
        } else if (op <= 8) {
            // Opcodes 2 to 8 push int constants; 9 and 10 push a long, 11 to 13 a float, 14 and 15
            // a double, and 16 and 17 (bipush, sipush) an int.
            frame.push(JavaType.intType);
        } else if (op <= 10) {
            pushWide(frame, JavaType.longType);
        } else if (op <= 13) {
            frame.push(JavaType.floatType);
        } else if (op <= 15) {
            pushWide(frame, JavaType.doubleType);
        } else if (op <= 17) {
            frame.push(JavaType.intType);
        } else if (op <= 20) {
            // ldc (18) has a one-byte pool index, while ldc_w and ldc2_w (19, 20) have two bytes;
            // the pushed type follows the constant's tag.
            pushConstant(op == 18 ? reader.getByte(pc + 1) : reader.getIndex(pc + 1), frame);
        } else if (op <= 25) {
            // Opcodes 21 to 25 load from an explicit local; LOAD_TYPES lists iload, lload, fload,
            // dload and aload in that order, with null meaning any reference.
            load(LOAD_TYPES[op - 21], reader.getByte(pc + 1), frame, sub);
        } else if (op <= 45) {
            // Opcodes 26 to 45 are the short forms, four per type: aload_0 (42) gives slot (42 -
            // 26) / 4 = 4, the reference entry, and local (42 - 26) % 4 = 0.
            load(LOAD_TYPES[(op - 26) / 4], (op - 26) % 4, frame, sub);
        } else if (op <= 53) {
            // Array loads 46 to 53 pop the int index, then the array; aaload (50) pushes the
            // array's component type, while the others push the fixed ARRAY_TYPES entry.
            pop(frame, JavaType.intType);
            JavaType array = frame.pop();
            JavaType element = op == 50 ? component(array) : ARRAY_TYPES[op - 46];
            push(frame, element);
        } else if (op <= 58) {
            // Opcodes 54 to 58 store to an explicit local, in the same type order as the loads.
            store(LOAD_TYPES[op - 54], reader.getByte(pc + 1), frame, sub);
        } else if (op <= 78) {
            // Opcodes 59 to 78 are the short stores: astore_3 (78) gives slot (78 - 59) / 4 = 4
            // and local (78 - 59) % 4 = 3.
            store(LOAD_TYPES[(op - 59) / 4], (op - 59) % 4, frame, sub);
        } else if (op <= 86) {
            // Array stores 79 to 86 pop the value, then the index, then the array; aastore (83)
            // takes any value and checks only that the array's component passes isNested, letting
            // a null array through.
            JavaType value = op == 83 ? frame.pop() : pop(frame, ARRAY_TYPES[op - 79]);
            pop(frame, JavaType.intType);
            JavaType array = frame.pop();
            if (op == 83 && array != JavaType.nullType && !component(array).isNested()) {
                throw new RuntimeException("aastore into an array of " + component(array) + " of " + value);
            }
        } else if (op <= 95) {
            // Opcodes 87 to 95 rearrange raw slots without checking their types.
            stackOp(op, frame);
        } else if (op <= 115) {
            // Opcodes 96 to 115 are binary arithmetic cycling through int, long, float and double:
            // dadd (99) gives (99 - 96) % 4 = 3, double, for both operands and the result.
            JavaType type = NUMERIC[(op - 96) % 4];
            pop(frame, type);
            pop(frame, type);
            push(frame, type);
        } else if (op <= 119) {
            // Opcodes 116 to 119 negate a value and keep its type.
            JavaType type = NUMERIC[(op - 116) % 4];
            push(frame, pop(frame, type));
        } else if (op <= 125) {
            // Shifts 120 to 125 alternate int and long for the value, and the shift count on top
            // is always an int.
            JavaType type = NUMERIC[(op - 120) % 2];
            pop(frame, JavaType.intType);
            push(frame, pop(frame, type));
        } else if (op <= 131) {
            // Bitwise and, or and xor (126 to 131) alternate int and long, and both operands and
            // the result share the type.
            JavaType type = NUMERIC[(op - 126) % 2];
            pop(frame, type);
            push(frame, pop(frame, type));
        } else if (op == 132) {
            // iinc leaves the stack alone; it only requires that the local already holds an int.
            checkLocal(frame, reader.getByte(pc + 1), JavaType.intType, sub);
        } else if (op <= 147) {
            // Conversions 133 to 147 take their popped and pushed types from CONVERSIONS; the last
            // three (to byte, char and short) stay int.
            JavaType[] conversion = CONVERSIONS[op - 133];
            pop(frame, conversion[0]);
            push(frame, conversion[1]);
        } else if (op <= 152) {
            // Comparisons pop two values of one type and push an int: 148 for long, 149 and 150
            // for float, 151 and 152 for double.
            JavaType type = op == 148 ? JavaType.longType : op <= 150 ? JavaType.floatType : JavaType.doubleType;
            pop(frame, type);
            pop(frame, type);
            frame.push(JavaType.intType);
        } else if (op <= 158) {
            // Single-operand branches 153 to 158 pop an int; branch targets are not followed here.
            pop(frame, JavaType.intType);
        } else if (op <= 164) {
            // Opcodes 159 to 164 compare two ints.
            pop(frame, JavaType.intType);
            pop(frame, JavaType.intType);
        } else if (op <= 166) {
            // Opcodes 165 and 166 compare two references.
            popReference(frame);
            popReference(frame);
        } else if (op == 167 || op == 200) {
            // goto and goto_w only jump, so the frame is unchanged.
            return;
        } else if (op == 168 || op == 201) {
            // jsr and jsr_w push a return address, typed unknownType.
            frame.push(JavaType.unknownType);
        } else if (op == 169) {
            // ret needs its local to hold a return address stored from a jsr.
            checkLocal(frame, reader.getByte(pc + 1), JavaType.unknownType, sub);
        } else if (op <= 171) {
            // tableswitch and lookupswitch pop their int key.
            pop(frame, JavaType.intType);
        } else if (op <= 176) {
            // For ireturn to dreturn (172 to 175) the widened declared return type must equal the
            // opcode's type, so a boolean method passes with ireturn; areturn (176) only checks
            // for a reference.
            JavaType declared = widened(typeOf(descriptorResult(method.getDescriptor())));
            if (op == 176) {
                popReference(frame);
            } else if (declared != RETURN_TYPES[op - 172]) {
                throw new RuntimeException("Incorrect return type " + RETURN_TYPES[op - 172] + " for " + declared);
            } else {
                pop(frame, declared);
            }
        } else if (op == 177) {
            // A void return changes nothing.
            return;
        } else if (op <= 181) {
            // Field access runs from getstatic (178) to putfield (181).
            field(op, reader.getIndex(pc + 1), frame);
        } else if (op <= 186) {
            // Invocations run from invokevirtual (182) to invokedynamic (186).
            invoke(op, reader.getIndex(pc + 1), frame);
        } else if (op == 187) {
            // new pushes the class named by its two-byte pool index.
            frame.push(classType(constants.getClassName(reader.getIndex(pc + 1))));
        } else if (op == 188) {
            pop(frame, JavaType.intType);
            // newarray's operand is an array type code from 4 to 11, so code 10 (int) maps to
            // NEWARRAY_DESCRIPTORS[6], "[I".
            frame.push(typeOf(NEWARRAY_DESCRIPTORS[reader.getByte(pc + 1) - 4]));
        } else if (op == 189) {
            pop(frame, JavaType.intType);
            // anewarray looks up the array type by appending "[]" to the name of the element
            // class's kind.
            frame.push(named(classType(constants.getClassName(reader.getIndex(pc + 1))).getKind().getName() + "[]"));
        } else if (op == 190) {
            // arraylength accepts a null or an array reference.
            JavaType array = popReference(frame);
            if (array != JavaType.nullType && !array.isArray()) {
                throw new RuntimeException("arraylength on " + array);
            }
            frame.push(JavaType.intType);
        } else if (op == 191) {
            // athrow pops the thrown reference.
            popReference(frame);
        } else if (op == 192) {
            // checkcast replaces the reference with the named class type.
            popReference(frame);
            frame.push(classType(constants.getClassName(reader.getIndex(pc + 1))));
        } else if (op == 193) {
            // instanceof leaves an int result.
            popReference(frame);
            frame.push(JavaType.intType);
        } else if (op <= 195) {
            // monitorenter and monitorexit pop the lock reference.
            popReference(frame);
        } else if (op == 197) {
            // multianewarray: the byte after the two-byte class index is the dimension count, and
            // one int is popped per dimension; the named class is already the array type.
            for (int i = reader.getByte(pc + 3); i > 0; i--) {
                pop(frame, JavaType.intType);
            }
            frame.push(classType(constants.getClassName(reader.getIndex(pc + 1))));
        } else if (op <= 199) {
            // ifnull and ifnonnull pop a reference.
            popReference(frame);
        } else {
            throw new AnalyzerException("Unknown opcode " + op + " at " + pc);
        }
    }

    /**
     * The order follows the opcode families: int, long, float, double, then null for a reference;
     * NUMERIC and RETURN_TYPES reuse the array but are only indexed in the first four entries.
     */
    private static final JavaType[] LOAD_TYPES = {JavaType.intType, JavaType.longType, JavaType.floatType,
            JavaType.doubleType, null};
    private static final JavaType[] NUMERIC = LOAD_TYPES;
    /**
     * Follows the array load and store order iaload to saload; byte, char and short elements stand
     * as int, and the null entry for reference arrays is not read because opcodes 50 and 83 take
     * their own path.
     */
    private static final JavaType[] ARRAY_TYPES = {JavaType.intType, JavaType.longType, JavaType.floatType,
            JavaType.doubleType, null, JavaType.intType, JavaType.intType, JavaType.intType};
    private static final JavaType[] RETURN_TYPES = LOAD_TYPES;
    /**
     * Indexed by opcode minus 133, from i2l first to i2s last.
     */
    private static final JavaType[][] CONVERSIONS = {
            {JavaType.intType, JavaType.longType}, {JavaType.intType, JavaType.floatType},
            {JavaType.intType, JavaType.doubleType}, {JavaType.longType, JavaType.intType},
            {JavaType.longType, JavaType.floatType}, {JavaType.longType, JavaType.doubleType},
            {JavaType.floatType, JavaType.intType}, {JavaType.floatType, JavaType.longType},
            {JavaType.floatType, JavaType.doubleType}, {JavaType.doubleType, JavaType.intType},
            {JavaType.doubleType, JavaType.longType}, {JavaType.doubleType, JavaType.floatType},
            {JavaType.intType, JavaType.intType}, {JavaType.intType, JavaType.intType},
            {JavaType.intType, JavaType.intType}};
    /**
     * Indexed by the newarray type code minus 4.
     */
    private static final String[] NEWARRAY_DESCRIPTORS = {"[Z", "[C", "[F", "[D", "[B", "[S", "[I", "[J"};

    /**
     * The modified opcode is at pc + 1 and the two-byte local index at pc + 2; for iinc only the
     * index matters here, so its increment is not read.
     */
    private void executeWide(int pc, CodeReader reader, BasicBlock frame, Block2 sub) {
        int op = reader.getByte(pc + 1);
        int index = reader.getIndex(pc + 2);
        if (op >= 21 && op <= 25) {
            load(LOAD_TYPES[op - 21], index, frame, sub);
        } else if (op >= 54 && op <= 58) {
            store(LOAD_TYPES[op - 54], index, frame, sub);
        } else if (op == 132) {
            checkLocal(frame, index, JavaType.intType, sub);
        } else if (op == 169) {
            checkLocal(frame, index, JavaType.unknownType, sub);
        } else {
            throw new RuntimeException("Invalid wide opcode " + op);
        }
    }

    private void pushConstant(int index, BasicBlock frame) {
        // Long and double constants take two slots; any tag not listed here is taken as a method
        // type.
        switch (constants.getTagAt(index)) {
            case ConstantPool.TAG_INTEGER: frame.push(JavaType.intType); break;
            case ConstantPool.TAG_FLOAT: frame.push(JavaType.floatType); break;
            case ConstantPool.TAG_LONG: pushWide(frame, JavaType.longType); break;
            case ConstantPool.TAG_DOUBLE: pushWide(frame, JavaType.doubleType); break;
            case ConstantPool.TAG_STRING: frame.push(named("java.lang.String")); break;
            case ConstantPool.TAG_CLASS: frame.push(named("java.lang.Class")); break;
            case ConstantPool.TAG_METHOD_HANDLE: frame.push(named("java.lang.invoke.MethodHandle")); break;
            default: frame.push(named("java.lang.invoke.MethodType"));
        }
    }

    /**
     * A null expected type means any reference: the local must be set and pass isNested. Otherwise
     * the types must be equal, so lload from a local holding an int fails.
     */
    private void load(JavaType expected, int index, BasicBlock frame, Block2 sub) {
        JavaType type = frame.getLocal(index);
        if (expected == null ? type == null || !type.isNested() : !expected.equals(type)) {
            throw new RuntimeException("Expected type " + (expected == null ? "reference" : expected)
                    + " in local " + index + ", got " + type);
        }
        push(frame, type);
        access(sub, index, type);
    }

    private void store(JavaType expected, int index, BasicBlock frame, Block2 sub) {
        // astore accepts a reference or a jsr return address (unknownType), which is how ret's
        // local gets its value.
        JavaType type = expected == null ? frame.pop() : pop(frame, expected);
        if (expected == null && !type.isNested() && type != JavaType.unknownType) {
            throw new RuntimeException("Expected a reference or return address, got " + type);
        }
        frame.setLocal(index, type);
        // A long or double also claims the next local: lstore 3 writes locals 3 and 4.
        if (type.getSort() == 2) {
            frame.setLocal(index + 1, JavaType.anyType);
        }
        access(sub, index, type);
    }

    /**
     * Used by iinc and ret, which read a local without pushing it.
     */
    private void checkLocal(BasicBlock frame, int index, JavaType expected, Block2 sub) {
        if (!expected.equals(frame.getLocal(index))) {
            throw new RuntimeException("Expected type " + expected + " in local " + index + ", got " + frame.getLocal(index));
        }
        access(sub, index, expected);
    }

    /**
     * Marks the local, and for a two-slot type the next one too; it does nothing when no
     * subroutine is tracked.
     */
    private static void access(Block2 sub, int index, JavaType type) {
        if (sub == null) {
            return;
        }
        sub.set(index);
        if (type.getSort() == 2) {
            sub.set(index + 1);
        }
    }

    /**
     * A put pops the value first, either a reference or the widened primitive, because it sits
     * above the object; the instance forms (180, 181) then pop the object, and a get pushes the
     * widened field type.
     */
    private void field(int op, int index, BasicBlock frame) {
        int nameAndType = constants.getFieldNameAndTypeIndex(index);
        JavaType type = typeOf(constants.getUtf8(constants.getDescriptorIndex(nameAndType)));
        boolean put = op == 179 || op == 181;
        if (put && type.isNested()) {
            popReference(frame);
        } else if (put) {
            pop(frame, widened(type));
        }
        if (op >= 180) {
            popReference(frame);
        }
        if (!put) {
            push(frame, widened(type));
        }
    }

    private void invoke(int op, int index, BasicBlock frame) {
        String desc;
        // invokedynamic takes its descriptor from its own constant, and the other calls from an
        // interface or a class method reference, depending on the constant's tag.
        if (op == 186) {
            desc = constants.getDynamicDescriptor(index);
        } else if (constants.getTagAt(index) == ConstantPool.TAG_INTERFACE_METHODREF) {
            desc = constants.getInterfaceDescriptor(index);
        } else {
            desc = constants.getMethodDescriptor(index);
        }
        Bytecode[] params;
        try {
            params = DescriptorRemapper.parseParams(desc, classPool);
        } catch (LookupException e) {
            throw new RuntimeException(e);
        }
        // Arguments are popped last to first, since the last argument is on top; e.g. "(IJ)V" pops
        // the long's two slots, then the int.
        for (int i = params.length - 1; i >= 0; i--) {
            JavaType type = JavaType.of(params[i]);
            if (type.isNested()) {
                popReference(frame);
            } else {
                pop(frame, widened(type));
            }
        }
        // The receiver lies below the arguments, and only invokestatic (184) and invokedynamic
        // (186) have none.
        if (op != 184 && op != 186) {
            popReference(frame);
        }
        JavaType result = typeOf(descriptorResult(desc));
        if (result != JavaType.voidType) {
            push(frame, widened(result));
        }
    }

    /**
     * The return part follows the closing parenthesis: "(IJ)Z" gives "Z".
     */
    private static String descriptorResult(String desc) {
        return desc.substring(desc.indexOf(')') + 1);
    }

    /** boolean, byte, char and short stand on the stack as int. */
    private static JavaType widened(JavaType type) {
        if (type == JavaType.booleanType || type == JavaType.byteType || type == JavaType.charType
                || type == JavaType.shortType) {
            return JavaType.intType;
        }
        return type;
    }

    /**
     * The component of a null reference is null, so an element loaded through a null array
     * reference pushes null; a byte[] element widens to int.
     */
    private JavaType component(JavaType array) {
        if (array == JavaType.nullType) {
            return JavaType.nullType;
        }
        if (!array.isArray()) {
            throw new RuntimeException("Expected an array, got " + array);
        }
        return widened(array.getComponent());
    }

    private JavaType typeOf(String desc) {
        try {
            return JavaType.of(DescriptorRemapper.toBytecode(desc, classPool));
        } catch (LookupException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Canonicalizes the pool's class name through the class pool before the lookup, turning a
     * LookupException into a RuntimeException.
     */
    private JavaType classType(String name) {
        try {
            return named(classPool.canonicalName(name));
        } catch (LookupException e) {
            throw new RuntimeException(e);
        }
    }

    private JavaType named(String name) {
        try {
            return JavaType.of(classPool.lookup(name));
        } catch (LookupException e) {
            throw new RuntimeException(e);
        }
    }

    private static void pushWide(BasicBlock frame, JavaType type) {
        // The second slot holds anyType as the upper half of a long or double.
        frame.push(type);
        frame.push(JavaType.anyType);
    }

    private static void push(BasicBlock frame, JavaType type) {
        // A type of sort 2 takes two slots and pushes its upper half after it.
        if (type.getSort() == 2) {
            pushWide(frame, type);
        } else {
            frame.push(type);
        }
    }

    private static JavaType pop(BasicBlock frame, JavaType expected) {
        // For a two-slot type, the upper half on top is dropped first, then the type below must
        // equal the expected one exactly.
        if (expected.getSort() == 2) {
            frame.pop();
        }
        JavaType type = frame.pop();
        if (!expected.equals(type)) {
            throw new RuntimeException("Expected type " + expected + " on the stack, got " + type);
        }
        return type;
    }

    private static JavaType popReference(BasicBlock frame) {
        // Requires the popped type to pass isNested and returns it, so callers can check it
        // further.
        JavaType type = frame.pop();
        if (!type.isNested()) {
            throw new RuntimeException("Expected a reference on the stack, got " + type);
        }
        return type;
    }

    /** pop, pop2, dup, dup_x1, dup_x2, dup2, dup2_x1, dup2_x2 and swap over raw stack slots. */
    private static void stackOp(int op, BasicBlock frame) {
        // pop removes one slot, pop2 two, and swap exchanges the top two. For the dup family,
        // count is the number of slots copied (1 for 89 to 91, 2 for 92 to 94) and under is how
        // many slots the copy goes beneath: dup_x1 (90) on [A, B] pops B, then A, and pushes B, A,
        // B. Working on raw slots lets dup2 copy a long as a whole.
        switch (op) {
            case 87: frame.pop(); break;
            case 88: frame.pop(); frame.pop(); break;
            case 95: {
                JavaType a = frame.pop();
                JavaType b = frame.pop();
                frame.push(a);
                frame.push(b);
                break;
            }
            default: {
                int count = op <= 91 ? 1 : 2;
                int under = op == 89 || op == 92 ? 0 : op == 90 || op == 93 ? 1 : 2;
                JavaType[] top = new JavaType[count];
                for (int i = count - 1; i >= 0; i--) {
                    top[i] = frame.pop();
                }
                JavaType[] below = new JavaType[under];
                for (int i = under - 1; i >= 0; i--) {
                    below[i] = frame.pop();
                }
                for (JavaType t : top) {
                    frame.push(t);
                }
                for (JavaType t : below) {
                    frame.push(t);
                }
                for (JavaType t : top) {
                    frame.push(t);
                }
            }
        }
    }
}
