package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** A method of a class file: a member read and written as a field is, its code among its attributes. */
public class Handler extends FieldInfo {
    /** A new method <code>name</code> of type <code>desc</code>, with no attributes yet. */
    public Handler(ConstantPool pool, String name, String desc) {
        super(pool, name, desc, 0);
    }

    /** A copy of <code>src</code> named <code>name</code> in <code>pool</code>, the classes named in <code>map</code> (dotted names) replaced. */
    public Handler(ConstantPool pool, String name, Handler src, java.util.Map<String, String> map) {
        this(pool, name, DescriptorRemapper.remapDescriptor(src.getDescriptor(), internalNames(map)));
        accessFlags = src.accessFlags;
        for (Object attr : src.attributes)
            attributes.add(((Attribute) attr).copy(pool, map));
    }

    private static java.util.Map<String, String> internalNames(java.util.Map<String, String> map) {
        java.util.Map<String, String> slashed = new java.util.HashMap<>();
        map.forEach((from, to) -> slashed.put(DescriptorRemapper.toInternalName(from), to));
        return slashed;
    }

    public void setAccessFlags(int accessFlags) {
        this.accessFlags = accessFlags;
    }

    /** Replaces the method's code attribute by <code>code</code>. */
    public void setCodeAttribute(MethodInfo code) {
        Attribute.removeByName(attributes, "Code");
        attributes.add(code);
    }

    Handler(ConstantPool pool, DataInputStream in) throws IOException {
        super(pool, in);
    }

    public ConstantPool getConstantPool() {
        return pool;
    }

    /** The method's code attribute; null for an abstract or native method. */
    public MethodInfo getCode() {
        for (Object attr : attributes)
            if (attr instanceof MethodInfo)
                return (MethodInfo) attr;
        return null;
    }

    /** The attribute of that name; null when there is none. */
    public Attribute getAttribute(String name) {
        for (Object attr : attributes)
            if (((Attribute) attr).getName().equals(name))
                return (Attribute) attr;
        return null;
    }

    /** Adds <code>attr</code> in place of any attribute of the same name. */
    public void addAttribute(Attribute attr) {
        Attribute.removeByName(attributes, attr.getName());
        attributes.add(attr);
    }

    /** The exceptions the method declares; null when it declares none. */
    public ExceptionsAttribute getExceptionsAttribute() {
        for (Object attr : attributes)
            if (attr instanceof ExceptionsAttribute)
                return (ExceptionsAttribute) attr;
        return null;
    }

    public void removeExceptionsAttribute() {
        attributes.removeIf(attr -> attr instanceof ExceptionsAttribute);
    }

    /**
     * After the code changed: simulates its frames (see {@link FrameTracer}), which fails on code whose
     * stack does not add up, and writes them anew as the code's stack map table. A class file before
     * version 50 keeps no such table.
     */
    public void rebuildStackMap(ClassPool classes, ClassFile cf) throws AnalyzerException {
        MethodInfo code = getCode();
        if (code == null)
            return;
        if (cf.getMajorVersion() < ClassFile.JAVA_6) {
            new FrameTracer(classes, cf.getName(), this).trace();
            return;
        }
        byte[] frames = new FrameTracer(classes, cf.getName(), this).stackMap();
        Attribute.removeByName(code.getAttributes(), "StackMapTable");
        if (frames != null)
            code.getAttributes().add(new Attribute(pool, "StackMapTable", frames));
    }

    /**
     * In a constructor, points the call of the superclass constructor (the first
     * <code>invokespecial &lt;init&gt;</code> not paired with a <code>new</code>) at <code>superName</code>.
     */
    public void setSuperclass(String superName) throws AnalyzerException {
        if (!getName().equals("<init>"))
            return;
        for (Object attr : attributes) {
            if (!(attr instanceof MethodInfo))
                continue;
            MethodInfo codeAttr = (MethodInfo) attr;
            byte[] code = codeAttr.getBytes();
            int pending = 0;
            for (int pc = 0; pc < code.length; pc = codeAttr.getCode().next(pc)) {
                int op = code[pc] & 0xff;
                if (op == 0xbb) {
                    pending++;
                } else if (op == 0xb7) {
                    int ref = ByteUtils.readUnsignedShort(code, pc + 1);
                    if (!pool.getMethodName(ref).equals("<init>"))
                        continue;
                    if (pending > 0) {
                        pending--;
                        continue;
                    }
                    int newRef = pool.addMethodRef(pool.addClass(superName), pool.getMethodNameAndTypeIndex(ref));
                    ByteUtils.writeShort(newRef, code, pc + 1);
                    codeAttr.setCode(code);
                    return;
                }
            }
        }
    }

    /** The offset of the instruction after the one at <code>pc</code>. */
    static int nextInstruction(byte[] code, int pc) throws BytecodeException {
        int op = code[pc] & 0xff;
        if (op == 0xaa || op == 0xab) {
            int p = (pc + 4) & ~3;
            if (op == 0xaa) {
                int low = ByteUtils.readInt(code, p + 4), high = ByteUtils.readInt(code, p + 8);
                return p + 12 + (high - low + 1) * 4;
            }
            return p + 8 + ByteUtils.readInt(code, p + 4) * 8;
        }
        if (op == 0xc4)
            return pc + ((code[pc + 1] & 0xff) == 0x84 ? 6 : 4);
        if (op == 0x10 || op == 0x12 || op >= 0x15 && op <= 0x19 || op >= 0x36 && op <= 0x3a || op == 0xa9 || op == 0xbc)
            return pc + 2;
        if (op == 0x11 || op == 0x13 || op == 0x14 || op == 0x84 || op >= 0x99 && op <= 0xa8
                || op >= 0xb2 && op <= 0xb8 || op == 0xbb || op == 0xbd || op == 0xc0 || op == 0xc1 || op == 0xc6 || op == 0xc7)
            return pc + 3;
        if (op == 0xc5)
            return pc + 4;
        if (op == 0xb9 || op == 0xba || op == 0xc8 || op == 0xc9)
            return pc + 5;
        if (op > 0xc9)
            throw new BytecodeException("bad opcode " + op + " at " + pc);
        return pc + 1;
    }
}
