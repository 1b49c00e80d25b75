/*
 * Rewrites method bytecode so that each `new` of one class, and the constructor call that follows
 * it, refers to a different class. `rewrite` reads the opcode at `index`: a NEW of the source
 * class must be followed by DUP, and its class operand is replaced by a lazily added constant for
 * the target class. Each such NEW counts as pending. While any are pending, an INVOKESPECIAL on a
 * member of the source class is pointed at a method reference on the target class with the same
 * name and type. `reset` clears the counter and the cached pool indexes.
 */
package unnamed;

/**
 * 将对指定类的 new 指令及其构造方法调用改写为另一个类。
 * 要求 new 之后紧跟 dup 指令。
 */
public final class NewInstanceTracker extends BaseRewriter {
    public NewInstanceTracker(final BaseRewriter original, final String className, final String targetClassName) {
        super(original);
        this.className = className;
        this.newTargetName = targetClassName;
    }

    /**
     * These are the JVM opcode values for new, dup and invokespecial.
     */
    private static final int NEW = 187;
    private static final int DUP = 89;
    private static final int INVOKESPECIAL = 183;

    private String className;
    private String newTargetName;
    /**
     * A zero cache means no pool entry has been added yet, because constant-pool index 0 is never
     * a valid entry.
     */
    private int lastIndex, cachedResult, cachedIndex;
    /**
     * Counts rewritten NEW instructions whose constructor call has not been redirected yet.
     */
    private int pendingNews;

    @Override
    public void reset(final ConstantPool pool, final MethodInfo method) {
        this.pendingNews = 0;
        this.cachedResult = 0;
        this.lastIndex = 0;
        this.cachedIndex = 0;
    }


    @Override
    public int rewrite(Bytecode code, int index, CodeReader reader, ConstantPool pool) throws RewriteException {
        int op = reader.readUnsignedByte(index);
        if (op == NEW) {
            int target = reader.readUnsignedShort(index + 1);
            if (pool.getClassName(target).equals(this.className)) {
                // NEW takes a two-byte operand, so the next opcode sits at index + 3.
                if (reader.readUnsignedByte(index + 3) == DUP) {
                    if (this.cachedIndex == 0) {
                        this.cachedIndex = pool.addClass(this.newTargetName);
                    }
                    reader.writeShort(this.cachedIndex, index + 1);
                    pendingNews++;
                } else
                    throw new RewriteException(ERR_M);

            }
        } else if (op == INVOKESPECIAL) {
            int target = reader.readUnsignedShort(index + 1);

            int initDesc = pool.memberOfClass(this.className, target);
            // With no pending NEW, the call is left unchanged.
            if (initDesc != 0 && this.pendingNews > 0) {
                int classIndex = pool.getRefNameAndTypeIndex(target);
                // If two calls share one name-and-type, the second reuses cachedResult instead of
                // adding another method reference.
                if (this.lastIndex != classIndex) {
                    this.lastIndex = classIndex;
                    this.cachedResult = pool.addMethodRef(this.cachedIndex, classIndex);
                }
                reader.writeShort(this.cachedResult, index + 1);
                this.pendingNews--;
            }
        }

        // Operands are patched in place and instruction lengths do not change, so the index is
        // returned as is.
        return index;
    }

    // 解码混淆字符串
    private static String decode(final String encoded) {
        // The do-while would otherwise read chars[0] of an empty array.
        if (encoded.isEmpty()) return "";
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 67;
                    break;
                case 4:
                    key = 24;
                    break;
                case 5:
                    key = 74;
                    break;
                default:
                    key = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (80 ^ key));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    private static final String ERR_M = decode("");
}
