package unnamed;

/**
 * Code generator of the source compiler: walks a snippet's tree and emits its bytecode through a MethodWriter.
 * After an expression is compiled, exprType, arrayDim and className hold its type (a type code of TypeLookup's,
 * the array depth and, for a class, its slash-separated name). Locals live in the scope; the resolver finds
 * classes, fields and methods; the flow types an expression before it is compiled where an operator needs to.
 */
public class FlowBase implements NodeVisitor {
    private static final int[] CODES = {301, 303, 306, 312, 317, 324, 326, 334, 344};
    private static final Bytecode[] PRIMITIVES = {Bytecode.BOOLEAN, Bytecode.BYTE, Bytecode.CHAR, Bytecode.DOUBLE,
            Bytecode.FLOAT, Bytecode.INT, Bytecode.LONG, Bytecode.SHORT, Bytecode.VOID};
    // the conversion opcodes between int, long, float and double (i2l 133 ... d2f 144)
    private static final int[][] CONVERSIONS = {{0, 133, 134, 135}, {136, 0, 137, 138}, {139, 140, 0, 141}, {142, 143, 144, 0}};
    private static final String STRING = "java/lang/String";

    protected MethodWriter writer;
    protected int exprType;
    protected int arrayDim;
    protected String className;
    protected Codes typeResolver;
    protected boolean isStatic;
    protected ScopeMap scope = new ScopeMap();
    private final Bytecode owner;
    private RequestFlow flow;

    public FlowBase(MethodWriter writer, Bytecode owner, ClassPool pool) {
        this.writer = writer;
        this.owner = owner;
        this.typeResolver = new Codes(pool);
    }

    public void setFlow(RequestFlow flow) {
        this.flow = flow;
    }

    public int getMaxLocals() {
        return writer.getStackSize();
    }

    public void setMaxLocals(int maxLocals) {
        writer.setStackSize(maxLocals);
    }

    /** The slash-separated name of the class the code is compiled into. */
    protected String computeDescriptor() {
        return Codes.dotsToSlashes(owner.getName());
    }

    static boolean isWide(int type, int dim) {
        return dim == 0 && (type == 326 || type == 312);
    }

    static boolean isReference(int type) {
        return type == 307 || type == 412;
    }

    private boolean isString(int type, int dim, String cls) {
        return type == 307 && dim == 0 && STRING.equals(cls);
    }

    private static Bytecode primitive(int type) {
        for (int i = 0; i < CODES.length; i++) if (CODES[i] == type) return PRIMITIVES[i];
        return null;
    }

    static String descriptor(int type, int dim, String cls) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < dim; i++) b.append('[');
        if (isReference(type)) return b.append('L').append(cls == null ? "java/lang/Object" : cls).append(';').toString();
        return b.append(((Symbol) primitive(type)).getDescriptor()).toString();
    }

    private void setTypeOf(String desc) throws ScriptException {
        int dim = 0;
        while (desc.charAt(dim) == '[') dim++;
        exprType = Codes.typeCode(desc.charAt(dim));
        arrayDim = dim;
        className = exprType == 307 ? desc.substring(dim + 1, desc.length() - 1) : null;
    }

    private void setType(int type, int dim, String cls) {
        exprType = type;
        arrayDim = dim;
        className = cls;
    }

    /** Takes the result type of a called method; a static method called on an object drops the object under the result. */
    public void setResultType(String desc, boolean isStatic, boolean popTarget) throws ScriptException {
        setTypeOf(desc.substring(desc.indexOf(')') + 1));
        if (!isStatic || !popTarget) return;
        if (isWide(exprType, arrayDim)) {
            writer.emitLoadVar(93); // dup2_x1
            writer.emitLoadVar(88);
        } else if (exprType != 344) {
            writer.emitLoadVar(95); // swap
        }
        writer.emitLoadVar(87);
    }

    private static int category(int type) {
        return type == 326 ? 1 : type == 317 ? 2 : type == 312 ? 3 : 0;
    }

    private static int promote(int a, int b) {
        if (a == 301 && b == 301) return 301;
        if (a == 312 || b == 312) return 312;
        if (a == 317 || b == 317) return 317;
        return a == 326 || b == 326 ? 326 : 324;
    }

    /** Refuses an object whose class is neither the expected class nor a subtype of it; null, arrays and unreadable supertypes pass. */
    private void checkClass(Bytecode expected) throws ScriptException {
        if (exprType != 307 || arrayDim > 0 || className == null) return;
        try {
            if (!classNamed(className).isSubtypeOf(expected)) throw new ScriptException("incompatible types");
        } catch (LookupException beyondClassPath) {
            // a supertype that can't be read: let it through
        }
    }

    /** Converts the primitive value on the stack from one type code to another. */
    public void emitConversion(int from, int to) throws ScriptException {
        if (from == to) return;
        if (isReference(from) || isReference(to) || from == 344 || to == 344 || (from == 301) != (to == 301))
            throw new ScriptException("incompatible types");
        int a = category(from), b = category(to);
        if (a != b) writer.emitLoadVar(CONVERSIONS[a][b]);
        if (to == 303) writer.emitLoadVar(145);
        else if (to == 306) writer.emitLoadVar(146);
        else if (to == 334) writer.emitLoadVar(147);
    }

    private int jump(int opcode) {
        int at = writer.getSize();
        writer.emitLoadVar(opcode);
        writer.putShortValue(0);
        return at;
    }

    private void land(int at) {
        writer.putShortAt(at + 1, writer.getSize() - at);
    }

    private void jumpBack(int target) {
        int at = writer.getSize();
        writer.emitLoadVar(167);
        writer.putShortValue(target - at);
    }

    /** Pushes 1 where the jump made just before is taken, else 0. */
    private void pushCondition(int jumpAt, int whenTaken) {
        writer.emitIntConst(1 - whenTaken);
        int end = jump(167);
        land(jumpAt);
        writer.adjustStack(-1);
        writer.emitIntConst(whenTaken);
        land(end);
        setType(301, 0, null);
    }

    // ---- names, fields and classes

    @Override
    public void visit(NameNode node) throws ScriptException {
        visitNamed(new TargetNode(node.getName()));
    }

    @Override
    public void visit(TargetNode node) throws ScriptException {
        visitNamed(node);
    }

    /** A variable: a local, or a field of the class compiled into. */
    public void visitNamed(TargetNode v) throws ScriptException {
        String name = v.getName();
        ScopeEntry local = scope.lookup(name);
        if (local != null) {
            loadVar(local);
            return;
        }
        FieldNode found = v.getTarget() != null ? v.getTarget() : lookupField(owner, name);
        if (found == null) throw new ScriptException("no such variable: " + name);
        v.setTarget(found);
        Object[] field = fieldRef(found);
        if (!(Boolean) field[2]) loadThis();
        getField(field);
    }

    private void loadThis() throws ScriptException {
        if (isStatic) throw new ScriptException("no this in a static method");
        writer.loadRef(0);
    }

    private void loadVar(ScopeEntry e) {
        setType(e.getType(), e.getArrayDim(), e.getClassName());
        if (arrayDim > 0 || isReference(exprType)) writer.loadRef(e.getIndex());
        else writer.emitLoadOfType(e.getIndex(), primitive(exprType));
    }

    private void storeVar(ScopeEntry e) {
        if (e.getArrayDim() > 0 || isReference(e.getType())) writer.storeRef(e.getIndex());
        else writer.emitStoreOfType(e.getIndex(), primitive(e.getType()));
    }

    /** The field of that name in the class or its supertypes; null where there is none. */
    private static FieldNode lookupField(Bytecode cls, String name) {
        try {
            return cls.getField(name);
        } catch (LookupException e) {
            return null;
        }
    }

    /** A field as {owner, descriptor, is static, name}. */
    private static Object[] fieldRef(FieldNode f) {
        Bytecode declaring = f.getDeclaringClass();
        FieldInfo info = declaring.getClassFile().getField(f.getName());
        return new Object[] {Codes.dotsToSlashes(declaring.getName()), info.getDescriptor(), (info.getAccessFlags() & 8) != 0, f.getName()};
    }

    private static Object[] findField(Bytecode cls, String name) {
        FieldNode f = lookupField(cls, name);
        return f == null ? null : fieldRef(f);
    }

    private Object[] requireField(Bytecode cls, String name) throws ScriptException {
        Object[] field = findField(cls, name);
        if (field == null) throw new ScriptException("no such field: " + cls.getName() + "." + name);
        return field;
    }

    private void getField(Object[] f) throws ScriptException {
        if ((Boolean) f[2]) writer.emitGetStaticName((String) f[0], (String) f[3], (String) f[1]);
        else writer.emitGetFieldName((String) f[0], (String) f[3], (String) f[1]);
        setTypeOf((String) f[1]);
    }

    private void putField(Object[] f) {
        if ((Boolean) f[2]) writer.emitPutStaticName((String) f[0], (String) f[3], (String) f[1]);
        else writer.emitPutFieldName((String) f[0], (String) f[3], (String) f[1]);
    }

    /** The class of a slash-separated name: the class compiled into, or one the resolver finds. */
    protected Bytecode classNamed(String name) throws ScriptException {
        return Codes.slashesToDots(name).equals(owner.getName()) ? owner : typeResolver.findClass(name);
    }

    private Bytecode classOfSource(String dotted) throws ScriptException {
        String simple = owner.getName().substring(owner.getName().lastIndexOf('.') + 1);
        return dotted.equals(owner.getName()) || dotted.equals(simple) ? owner : typeResolver.loadClass(dotted, false);
    }

    private static String dottedName(Expression e) {
        if (e instanceof NameNode) return ((NameNode) e).getName();
        if (!(e instanceof BinaryNode) || ((BinaryNode) e).getOperator() != 46) return null;
        String left = dottedName(((BinaryNode) e).getLeft());
        return left == null ? null : left + "." + ((NameNode) ((BinaryNode) e).getRight()).getName();
    }

    /** The class an expression names (such as Math or java.lang.Math), or null where it names a variable or no class. */
    private Bytecode namedClass(Expression e) {
        String name = dottedName(e);
        if (name == null) return null;
        String first = name.split("\\.")[0];
        if (scope.lookup(first) != null || lookupField(owner, first) != null) return null;
        try {
            return classOfSource(name);
        } catch (ScriptException notAClass) {
            return null;
        }
    }

    /** Evaluates the object a member is selected on; null then, or the class where the expression names one. */
    private Bytecode selectTarget(Expression target) throws ScriptException {
        Bytecode cls = namedClass(target);
        if (cls != null) return cls;
        target.accept(this);
        if (exprType != 307 || arrayDim > 0) throw new ScriptException("no members on this value");
        return null;
    }

    // ---- literals

    @Override
    public void visit(LongNode node) {
        if (node.getType() == 403) {
            writer.emitLongConst(node.getValue());
            setType(326, 0, null);
        } else {
            writer.emitIntConst((int) node.getValue());
            setType(node.getType() == 401 ? 306 : 324, 0, null);
        }
    }

    @Override
    public void visit(DoubleNode node) {
        if (node.type == 404) {
            writer.emitFloatConst((float) node.value);
            setType(317, 0, null);
        } else {
            writer.emitDoubleConst(node.value);
            setType(312, 0, null);
        }
    }

    @Override
    public void visit(TextNode node) {
        writer.emitLdcString(node.getText());
        setType(307, 0, STRING);
    }

    /** true, false, null, this and super. */
    @Override
    public void visit(ModifierAttribute node) throws ScriptException {
        int code = node.getCode();
        if (code == 410 || code == 411) {
            writer.emitIntConst(code == 410 ? 1 : 0);
            setType(301, 0, null);
        } else if (code == 412) {
            writer.emitLoadVar(1);
            setType(412, 0, null);
        } else {
            loadThis();
            setType(307, 0, code == 339 ? computeDescriptor() : Codes.dotsToSlashes(Codes.getSuperclass(owner).getName()));
        }
    }

    // ---- operators

    private static int compoundBase(int op) {
        for (int[] c : SnippetParser.COMPOUND) if (c[0] == op) return c[1];
        return 0;
    }

    private static int opcode(int op) {
        switch (op) {
            case 43: return 96;
            case 45: return 100;
            case 42: return 104;
            case 47: return 108;
            case 37: return 112;
            case 364: return 120;
            case 366: return 122;
            case 370: return 124;
            case 38: return 126;
            case 124: return 128;
            case 94: return 130;
            default: return -1;
        }
    }

    @Override
    public void visit(BinaryNode node) throws ScriptException {
        int op = node.getOperator();
        Expression left = node.getLeft(), right = node.getRight();
        if (op == 61 || compoundBase(op) != 0) {
            visitSelection(node, op, left, right, true);
        } else if (op == 46) {
            Bytecode cls = selectTarget(left);
            String name = ((NameNode) right).getName();
            Object[] field = requireField(cls != null ? cls : classNamed(className), name);
            if (cls != null && !(Boolean) field[2]) throw new ScriptException("not a static field: " + name);
            if (cls == null && (Boolean) field[2]) writer.emitLoadVar(87);
            getField(field);
        } else if (right == null) {
            unary(op, left);
        } else if (op == 369 || op == 368) { // && ||
            int test = op == 369 ? 153 : 154;
            condition(left);
            int first = jump(test);
            condition(right);
            int second = jump(test);
            writer.emitIntConst(op == 369 ? 1 : 0);
            int end = jump(167);
            land(first);
            land(second);
            writer.adjustStack(-1);
            writer.emitIntConst(op == 369 ? 0 : 1);
            land(end);
        } else if (op == 358 || op == 350 || op == 60 || op == 62 || op == 357 || op == 359) {
            compare(op, left, right);
        } else {
            int lt = flow.typeOf(left);
            boolean leftString = isString(lt, arrayDim, className);
            int rt = flow.typeOf(right);
            if (op == 43 && (leftString || isString(rt, arrayDim, className))) {
                left.accept(this);
                toText();
                right.accept(this);
                toText();
                writer.emitInvokeVirtualName(STRING, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
                return;
            }
            boolean shift = op == 364 || op == 366 || op == 370;
            int type = shift ? promote(lt, 324) : promote(lt, rt);
            left.accept(this);
            emitConversion(exprType, type);
            right.accept(this);
            emitConversion(exprType, shift ? 324 : type);
            arithmetic(op, type);
        }
    }

    private void arithmetic(int op, int type) throws ScriptException {
        int code = opcode(op);
        if (code < 0 || type == 301 && code < 126 || code >= 120 && category(type) > 1) throw new ScriptException("bad operands");
        writer.emitLoadVar(code + category(type));
        setType(type, 0, null);
    }

    /** Turns the value on the stack into its text. */
    private void toText() {
        String arg;
        if (arrayDim > 0 || isReference(exprType)) arg = "Ljava/lang/Object;";
        else if (exprType == 303 || exprType == 334) arg = "I";
        else arg = descriptor(exprType, 0, null);
        writer.emitInvokeStaticNameDesc(STRING, "valueOf", "(" + arg + ")Ljava/lang/String;");
        setType(307, 0, STRING);
    }

    private void unary(int op, Expression operand) throws ScriptException {
        operand.accept(this);
        if (arrayDim > 0 || isReference(exprType)) throw new ScriptException("bad operand");
        if (op == 33) { // !
            if (exprType != 301) throw new ScriptException("bad operand");
            writer.emitIntConst(1);
            writer.emitLoadVar(130);
            return;
        }
        int type = promote(exprType, 324);
        emitConversion(exprType, type);
        if (op == 45) {
            writer.emitLoadVar(116 + category(type));
        } else { // ~
            if (type == 326) writer.emitLongConst(-1);
            else writer.emitIntConst(-1);
            arithmetic(94, type);
        }
        setType(type, 0, null);
    }

    private void compare(int op, Expression left, Expression right) throws ScriptException {
        int lt = flow.typeOf(left);
        boolean ref = isReference(lt) || arrayDim > 0;
        int rt = flow.typeOf(right);
        ref |= isReference(rt) || arrayDim > 0;
        int index = op == 358 ? 0 : op == 350 ? 1 : op == 60 ? 2 : op == 359 ? 3 : op == 62 ? 4 : 5;
        if (ref) {
            if (index > 1) throw new ScriptException("bad operands");
            left.accept(this);
            right.accept(this);
            pushCondition(jump(165 + index), 1);
            return;
        }
        int type = promote(lt, rt);
        left.accept(this);
        emitConversion(exprType, type);
        right.accept(this);
        emitConversion(exprType, type);
        if (category(type) == 0) {
            pushCondition(jump(159 + index), 1); // if_icmpeq ...
        } else {
            boolean less = op == 60 || op == 357;
            writer.emitLoadVar(type == 326 ? 148 : type == 317 ? (less ? 150 : 149) : (less ? 152 : 151));
            pushCondition(jump(153 + index), 1); // ifeq ...
        }
    }

    private void condition(Expression e) throws ScriptException {
        e.accept(this);
        if (exprType != 301 || arrayDim != 0) throw new ScriptException("not a condition");
    }

    /** An assignment: to a local, a field of the class compiled into, or a field selected on a class or object. */
    protected void visitSelection(BinaryNode selection, int op, Expression left, Expression right, boolean meta) throws ScriptException {
        int base = compoundBase(op);
        ScopeEntry local = left instanceof NameNode ? scope.lookup(((NameNode) left).getName()) : null;
        if (local != null) {
            if (base != 0) loadVar(local);
            assignedValue(base, right, local.getType(), local.getArrayDim(), local.getClassName());
            if (meta) writer.emitLoadVar(isWide(exprType, arrayDim) ? 92 : 89);
            storeVar(local);
            return;
        }
        Object[] field;
        if (left instanceof NameNode) {
            field = findField(owner, ((NameNode) left).getName());
            if (field == null) throw new ScriptException("no such variable: " + ((NameNode) left).getName());
            if (!(Boolean) field[2]) loadThis();
        } else if (left instanceof BinaryNode && ((BinaryNode) left).getOperator() == 46) {
            Bytecode cls = selectTarget(((BinaryNode) left).getLeft());
            field = requireField(cls != null ? cls : classNamed(className), ((NameNode) ((BinaryNode) left).getRight()).getName());
            if (cls == null && (Boolean) field[2]) writer.emitLoadVar(87);
        } else {
            throw new ScriptException("cannot assign to this");
        }
        boolean onObject = !(Boolean) field[2];
        if (base != 0) {
            if (onObject) writer.emitLoadVar(89);
            getField(field);
        } else {
            setTypeOf((String) field[1]);
        }
        assignedValue(base, right, exprType, arrayDim, className);
        if (meta) writer.emitLoadVar(isWide(exprType, arrayDim) ? (onObject ? 93 : 92) : (onObject ? 90 : 89));
        putField(field);
    }

    /** Leaves the value an assignment stores, of the variable's type: the right side, or the variable's value (on the stack) combined with it. */
    private void assignedValue(int base, Expression right, int type, int dim, String cls) throws ScriptException {
        if (base == 0) {
            right.accept(this);
            if (dim == 0 && !isReference(type)) emitConversion(exprType, type);
            else if (dim == 0 && cls != null) checkClass(classNamed(cls));
        } else if (base == 43 && isString(type, dim, cls)) {
            toText();
            right.accept(this);
            toText();
            writer.emitInvokeVirtualName(STRING, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
        } else {
            if (dim > 0 || isReference(type)) throw new ScriptException("bad operands");
            boolean shift = base == 364 || base == 366 || base == 370;
            int result = shift ? promote(type, 324) : promote(type, flow.typeOf(right));
            emitConversion(type, result);
            right.accept(this);
            emitConversion(exprType, shift ? 324 : result);
            arithmetic(base, result);
            emitConversion(result, type);
        }
        setType(type, dim, cls);
    }

    // ---- casts, calls and creation

    @Override
    public void visit(Walker node) throws ScriptException {
        visitWalker(node);
    }

    public void visitWalker(Walker h) throws ScriptException {
        h.getTarget().accept(this);
        int type = h.getType(), dim = h.getKind();
        if (type != 307 && dim == 0) {
            if (arrayDim > 0 || isReference(exprType)) throw new ScriptException("cannot cast an object to a primitive");
            emitConversion(exprType, type);
            setType(type, 0, null);
            return;
        }
        String cls = type == 307 ? Codes.dotsToSlashes(classOfSource(ClassRef.joinName(h.getPath(), '.')).getName()) : null;
        writer.emitCheckcastName(dim > 0 ? descriptor(type, dim, cls) : cls);
        setType(type, dim, cls);
    }

    @Override
    public void visit(Call node) throws ScriptException {
        visitCall(node);
    }

    /** A call of a method of the class compiled into, of a class (static), or on an object. */
    public void visitCall(Call call) throws ScriptException {
        Expression fn = call.getFunction();
        if (fn instanceof NameNode) {
            if (!isStatic) writer.loadRef(0);
            invoke(owner, ((NameNode) fn).getName(), call.getArguments(), !isStatic, false);
        } else if (fn instanceof BinaryNode && ((BinaryNode) fn).getOperator() == 46) {
            Expression target = ((BinaryNode) fn).getLeft();
            Bytecode cls = selectTarget(target);
            boolean special = target instanceof ModifierAttribute && ((ModifierAttribute) target).getCode() == 336;
            invoke(cls != null ? cls : classNamed(className), ((NameNode) ((BinaryNode) fn).getRight()).getName(),
                    call.getArguments(), cls == null, special);
        } else {
            throw new ScriptException("not a method");
        }
    }

    @Override
    public void visit(NewNode node) throws ScriptException {
        Bytecode cls = classOfSource(ClassRef.joinName(node.getClassName(), '.'));
        String name = Codes.dotsToSlashes(cls.getName());
        writer.emitNewByName(name);
        writer.emitLoadVar(89);
        invoke(cls, "<init>", node.getArguments(), true, true);
        setType(307, 0, name);
    }

    private void invoke(Bytecode cls, String name, TypeNode args, boolean pushed, boolean special) throws ScriptException {
        int n = countArgs(args);
        int[] types = new int[n];
        int[] dims = new int[n];
        String[] names = new String[n];
        collectState(args, types, dims, names);
        Codes.MemberMatch match = typeResolver.resolveMethod(cls, null, null, name, types, dims, names);
        if (match == null) throw new ScriptException("no such method: " + cls.getName() + "." + name);
        String desc = match.member.getDescriptor();
        boolean isStaticMethod = match.isStatic();
        if (!isStaticMethod && !pushed) throw new ScriptException("not a static method: " + name);
        String owner = Codes.dotsToSlashes(cls.getName());
        if (isStaticMethod) {
            writer.emitInvokeStaticNameDesc(owner, name, desc);
        } else if (special || name.equals("<init>") || (match.member.getAccessFlags() & 2) != 0) {
            writer.emitInvokeStaticName(owner, name, desc); // invokespecial
        } else if (cls.isInterface()) {
            writer.emitInvokeInterfaceName(owner, name, desc, 1 + DescriptorRemapper.parameterSize(desc));
        } else {
            writer.emitInvokeVirtualName(owner, name, desc);
        }
        setResultType(desc, isStaticMethod, pushed);
    }

    public int countArgs(TypeNode args) {
        int n = 0;
        for (; args != null; args = args.getNext()) n++;
        return n;
    }

    /** Pushes the arguments, noting each one's type code, array depth and class name. */
    public void collectState(TypeNode args, int[] types, int[] dims, String[] names) throws ScriptException {
        for (int i = 0; args != null; args = args.getNext(), i++) {
            args.getValue().accept(this);
            types[i] = exprType;
            dims[i] = arrayDim;
            names[i] = className;
        }
    }

    // ---- statements

    @Override
    public void visit(Statement s) throws ScriptException {
        switch (s.getKind()) {
            case 44: // declarations of one statement: in the enclosing scope
            case 123: {
                ScopeMap outer = scope;
                if (s.getKind() == 123) scope = new ScopeMap(outer);
                try {
                    for (TypeNode n = s.getStatements(); n != null; n = n.getNext()) n.getValue().accept(this);
                } finally {
                    scope = outer;
                }
                return;
            }
            case 59:
                compileExpressionStatement(s.getValue());
                return;
            case 400:
                declare(s);
                return;
            case 320: {
                condition(s.getValue());
                int skip = jump(153);
                s.getBody().accept(this);
                if (s.getOther() != null) {
                    int end = jump(167);
                    land(skip);
                    s.getOther().accept(this);
                    skip = end;
                }
                land(skip);
                return;
            }
            case 346:
            case 318: {
                ScopeMap outer = scope;
                scope = new ScopeMap(outer);
                try {
                    if (s.getOther() != null) s.getOther().accept(this);
                    int top = writer.getSize();
                    int exit = -1;
                    if (s.getValue() != null) {
                        condition(s.getValue());
                        exit = jump(153);
                    }
                    s.getBody().accept(this);
                    if (s.getUpdate() != null) compileExpressionStatement(s.getUpdate());
                    jumpBack(top);
                    if (exit >= 0) land(exit);
                } finally {
                    scope = outer;
                }
                return;
            }
            default:
                visitStatementNode(s);
        }
    }

    private void compileExpressionStatement(Expression e) throws ScriptException {
        int op = e instanceof BinaryNode ? ((BinaryNode) e).getOperator() : 0;
        if (op == 61 || compoundBase(op) != 0) {
            BinaryNode b = (BinaryNode) e;
            visitSelection(b, op, b.getLeft(), b.getRight(), false);
            return;
        }
        e.accept(this);
        if (isWide(exprType, arrayDim)) writer.emitLoadVar(88);
        else if (exprType != 344) writer.emitLoadVar(87);
    }

    private void declare(Statement s) throws ScriptException {
        ClassRef t = s.getType();
        int type = t.getTypeCode(), dim = t.getArrayDepth();
        String cls = type == 307 ? Codes.dotsToSlashes(classOfSource(t.getName()).getName()) : null;
        int index = getMaxLocals();
        setMaxLocals(index + (isWide(type, dim) ? 2 : 1));
        ScopeEntry local = new ScopeEntry(type, cls, dim, index, new NameNode(s.getName()));
        if (s.getValue() != null) {
            assignedValue(0, s.getValue(), type, dim, cls);
            storeVar(local);
        }
        scope.put(s.getName(), local);
    }

    /** A return statement. */
    protected void visitStatementNode(Statement statement) throws ScriptException {
        emitReturn(statement.getValue());
    }

    public void emitStatementValue(Expression e) throws ScriptException {
        e.accept(this);
    }

    /** The return type of the method compiled into, where it is recorded; else null. */
    protected Bytecode returnType() {
        return null;
    }

    /**
     * Returns the value of the expression, or nothing where it is null. A value is converted to the method's return
     * type as a declaration converts it (it keeps its own type where that is not recorded); a return that doesn't fit is refused.
     */
    public void emitReturn(Expression e) throws ScriptException {
        Bytecode type = returnType();
        if (e == null) {
            if (type != null && type != Bytecode.VOID) throw new ScriptException("missing return value");
            writer.emitLoadVar(177);
            return;
        }
        e.accept(this);
        if (exprType == 344 || type == Bytecode.VOID) throw new ScriptException("no value to return");
        boolean reference = arrayDim > 0 || isReference(exprType);
        if (type != null) {
            if (type.isPrimitive() == reference) throw new ScriptException("incompatible types");
            if (!reference) {
                int code = Codes.typeCode(((Symbol) type).getDescriptor());
                emitConversion(exprType, code);
                setType(code, 0, null);
            } else checkClass(type);
        }
        writer.emitLoadVar(reference ? 176 : ((Symbol) primitive(exprType)).getReturnOp());
    }
}
