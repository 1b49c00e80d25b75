/*
 * Redirects invoke instructions whose constant-pool reference matches a given name and descriptor
 * to a replacement method reference. rewrite checks the opcode and the referenced member,
 * matchesOwner decides whether the call's class counts as the target, and computeInvokeTarget adds
 * the new pool entries and patches the operand. The new entry's index is cached in resolvedIndex
 * along with the pool that holds it, and reset drops it when another pool arrives. Static
 * BaseRewriter flags turn rewriting off or limit matching to exact class names.
 */
package unnamed;

public class InvokeRemapper extends BaseRewriter {
    protected String targetDescriptor;
    protected String ownerName;
    protected String memberName;
    protected String originalDescriptor;
    protected String argsDescriptor;
    protected boolean isInterfaceOwner;
    protected int resolvedIndex;
    protected ConstantPool currentFrame;

    /**
     * Matching uses the declaring class of method, while the emitted reference still names the
     * declaring class of other, set by the delegated constructor.
     */
    public InvokeRemapper(BaseRewriter rewriter, MethodNode method, MethodNode other) {
        this(rewriter, method.getName(), other);
        targetDescriptor = method.getDeclaringType().getName();
    }

    public InvokeRemapper(BaseRewriter rewriter, String ownerName, MethodNode method) {
        super(rewriter);
        this.ownerName = ownerName;
        memberName = method.getInfo().getDescriptor();
        targetDescriptor = originalDescriptor = method.getDeclaringType().getName();
        argsDescriptor = method.getName();
        currentFrame = null;
        isInterfaceOwner = ModifierFlags.isPrivate(method.getModifiers());
    }

    @Override
    public void reset(ConstantPool pool, MethodInfo methodInfo) {
        // A cached index is only valid for the pool it was added to, so it is dropped for any
        // other pool or while rewriting is disabled.
        boolean enabler = BaseRewriter.isEnabled();
        if (currentFrame != pool || !enabler) {
            resolvedIndex = 0;
        }
    }

    @Override
    public int rewrite(Bytecode type, int pos, CodeReader reader, ConstantPool pool) throws AnalyzerException {
        boolean enabled = BaseRewriter.isEnabled();
        int opcode = reader.readByte(pos);
        if (!enabled) {
            return opcode;
        }
        // 182..185 are the four invoke instructions
        if (opcode == 185 || opcode == 183 || opcode == 184 || opcode == 182) {
            // The operand is the two-byte pool index of the invoked member reference.
            int index = reader.readShort(pos + 1);
            String owner = pool.matchMember(ownerName, memberName, index);
            // Only references whose name and descriptor match get this far, and the descriptor
            // index of their name-and-type entry is reused for the new entry.
            if ((owner != null) && (matchesOwner(owner, type.getClassPool()))) {
                return computeInvokeTarget(opcode, pos, reader, pool.getDescriptorIndex(pool.getRefNameAndTypeIndex(index)), pool);
            }
        }
        return pos;
    }

    private boolean matchesOwner(String name, ClassPool pool) {
        boolean bypass = BaseRewriter.isBypassed();
        boolean same = targetDescriptor.equals(name);
        if (bypass) {
            return same;
        }
        if (same) {
            return true;
        }
        // Another class matches only if it is a subtype of the target and the member it resolves
        // to is declared on the target; a member that can't be found still counts as a match,
        // while a failed class lookup does not.
        try {
            Bytecode candidate = pool.lookup(name);
            Bytecode declared = pool.lookup(targetDescriptor);
            if (!candidate.isSubtypeOf(declared)) {
                return false;
            }
            try {
                return candidate.getMethod(ownerName, memberName).getDeclaringType().getName().equals(targetDescriptor);
            } catch (LookupException notFound) {
                return true;
            }
        } catch (LookupException notFound) {
            return false;
        }
    }

    protected int computeInvokeTarget(int opcode, int pos, CodeReader reader, int descriptorIndex, ConstantPool pool) throws AnalyzerException {
        boolean bypass = BaseRewriter.isBypassed();
        if (bypass) {
            return resolvedIndex;
        }
        // The first match in a pool adds the name-and-type, class and method-ref entries, and
        // later matches reuse the cached index.
        if (resolvedIndex == 0) {
            int nameAndType = pool.addNameAndType(pool.addUtf8(argsDescriptor), descriptorIndex);
            int classIndex = pool.addClass(originalDescriptor);
            if (opcode == 185) {
                resolvedIndex = pool.addInterfaceMethodRef(classIndex, nameAndType);
            } else {
                // a private target is called through invokespecial instead of invokevirtual
                if (isInterfaceOwner && opcode == 182) {
                    reader.writeByte(183, pos);
                }
                resolvedIndex = pool.addMethodRef(classIndex, nameAndType);
            }
            currentFrame = pool;
        }
        reader.writeShort(resolvedIndex, pos + 1);
        return pos;
    }
}
