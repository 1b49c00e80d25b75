package unnamed;

/**
 * 包含偏移和长度的简单值
 */
public class OffsetPair {
    /**
     * 偏移
     */
    public final int offset;
    /**
     * 长度
     */
    public final int length;

    /**
     * @param offset 偏移
     * @param length 长度
     */
    public OffsetPair(final int offset, final int length) {
        this.offset = offset;
        this.length = length;
    }
}
