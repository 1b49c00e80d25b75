package unnamed;

/** One layer of a flat world: a block state repeated over a number of heights, from its offset up. */
public class BiomeSection {
    private final int version;
    private final Block3 block;
    private final int meta;
    private int length;
    private int offset;

    public BiomeSection(int length, Block3 block) {
        this(3, length, block, 0);
    }

    public BiomeSection(int version, int length, Block3 block, int meta) {
        this.version = version;
        this.length = length;
        this.block = block;
        this.meta = meta;
    }

    public int getLength() {
        return this.length;
    }

    /** The lowest height of the layer. */
    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The state that fills the layer. */
    public BlockState getTopState() {
        return this.block.getStateFromMeta(this.meta);
    }
}
