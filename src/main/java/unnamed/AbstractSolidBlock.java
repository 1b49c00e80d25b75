package unnamed;

/**
 * A slab: a half block in the lower half of its cell or, when it is the double slab ({@link #isEnabled()}),
 * the whole cell. Its kinds say which of the two they are.
 */
public class AbstractSolidBlock extends Block3 {
    public AbstractSolidBlock() {
        this(Material.STONE);
    }

    protected AbstractSolidBlock(Material material) {
        super(material);
        this.updateSlabBounds();
        this.setLightOpacity(255);
    }

    /** Whether this is the double slab, filling its whole cell. */
    public boolean isEnabled() {
        return true;
    }

    /** A double slab fills its cell; a single one its lower half. */
    protected final void updateSlabBounds() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, this.isEnabled() ? 1.0F : 0.5F, 1.0F);
    }

    @Override
    public boolean isOpaqueCube() {
        return this.isEnabled();
    }

    @Override
    public boolean isFullCube() {
        return this.isEnabled();
    }

    /** The kinds of wall, by block metadata. */
    public enum WallType {
        NORMAL,
        MOSSY;

        public int getMetadata() {
            return this.ordinal();
        }
    }
}
