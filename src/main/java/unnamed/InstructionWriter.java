package unnamed;

/**
 * Driver of the source compiler: compiles Java statements and method bodies into a method's bytecode. The code
 * sees the method's parameters as $1, $2 ... (all of them as the Object[] $args, as arguments $$), the object as
 * this, the result as $_ and the result cast as $r where recorded, and calls the proceeding method as $proceed.
 */
public class InstructionWriter {
    private final Bytecode owner;
    private final MethodWriter writer;
    private final Config gen;

    public InstructionWriter(Bytecode owner) {
        this(new MethodWriter(owner.getClassFile().getConstantPool(), 0, 0), owner);
    }

    public InstructionWriter(MethodWriter writer, Bytecode owner) {
        this.owner = owner;
        this.writer = writer;
        this.gen = new Config(writer, owner, owner.getClassPool());
    }

    public MethodWriter getBytecode() {
        return writer;
    }

    public void setMaxLocals(int maxLocals) {
        gen.setMaxLocals(maxLocals);
    }

    /** Binds the parameters; the number of local slots they (and the object) take. */
    public int recordParams(Bytecode[] params, boolean isStatic) throws ScriptException {
        return gen.defineArgs(params, isStatic, "$", "$args", "$$", gen.scope);
    }

    /** Records the result type; with a result variable, the slot of $_ (else -1). */
    public int recordReturnType(Bytecode type, boolean useResultVar) throws ScriptException {
        gen.setReceiver(type);
        return gen.bindSource(type, "$r", useResultVar ? "$_" : null, gen.scope);
    }

    public void recordType(Bytecode type) {
        gen.setReceiver(type);
    }

    /** Declares a local variable of that type and name; its slot. */
    public int recordVariable(Bytecode type, String name) throws ScriptException {
        return gen.defineNode(type, name, gen.scope);
    }

    /** Makes $proceed(..) call the method of that name on the target (an expression; null for the object itself). */
    public void recordProceed(String target, String method) throws ScriptException {
        Expression on = target == null ? null : new SnippetParser(target).parseExpression();
        gen.setHandler((g, w, args) -> new Call(on == null ? new TargetNode(method) : new BinaryNode(46, on, new TargetNode(method)), args).accept(g), "$proceed");
    }

    /** Names the locals of the code's local variable table that live at pc; false where it has no table. */
    public boolean recordLocalVariables(MethodInfo code, int pc) throws ScriptException {
        return defineLocals(code, pc, 0);
    }

    /** Names the parameters (the locals below that slot) after the code's local variable table; false where it has none. */
    public boolean recordParameterNames(MethodInfo code, int locals) throws ScriptException {
        return defineLocals(code, -1, locals);
    }

    private boolean defineLocals(MethodInfo code, int pc, int locals) throws ScriptException {
        Attribute table = null;
        for (Object a : code.getAttributes())
            if ("LocalVariableTable".equals(((Attribute) a).getName())) table = (Attribute) a;
        if (table == null) return false;
        byte[] d = table.getData();
        ConstantPool pool = table.getConstantPool();
        for (int i = 0, n = ByteUtils.readUnsignedShort(d, 0); i < n; i++) {
            int at = 2 + i * 10, start = ByteUtils.readUnsignedShort(d, at), index = ByteUtils.readUnsignedShort(d, at + 8);
            if (pc >= 0 ? start <= pc && pc < start + ByteUtils.readUnsignedShort(d, at + 2) : index < locals)
                gen.defineDescriptor(pool.getUtf8(ByteUtils.readUnsignedShort(d, at + 6)), pool.getUtf8(ByteUtils.readUnsignedShort(d, at + 4)), index, gen.scope);
        }
        return true;
    }

    /** Compiles statements into the code. */
    public void compileStatement(String source) throws ScriptException {
        SnippetParser parser = new SnippetParser(source);
        while (!parser.atEnd()) parser.parseStatement().accept(gen);
    }

    /** Compiles the whole body of the method; the code, ending in a return where the method returns nothing. */
    public MethodWriter compileBody(Node method, String source) throws ScriptException {
        String desc = method.getLabel();
        Bytecode result;
        try {
            recordParams(DescriptorRemapper.parseParams(desc, owner.getClassPool()), ModifierFlags.isStatic(method.getCount()));
            result = DescriptorRemapper.toBytecode(desc.substring(desc.indexOf(')') + 1), owner.getClassPool());
        } catch (LookupException e) {
            throw new ScriptException(e.getMessage());
        }
        recordReturnType(result, false);
        compileStatement(source);
        if (result == Bytecode.VOID) writer.emitLoadVar(177);
        return writer;
    }
}
