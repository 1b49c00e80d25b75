package unnamed;

/** A slab whose kind is given when it is made: the double slab or the single one. */
public class BaseFlaggedBlock extends BlockProperty {
    private final boolean isDouble;

    protected BaseFlaggedBlock(boolean isDouble) {
        this.isDouble = isDouble;
        this.updateSlabBounds();
    }

    @Override
    public boolean isEnabled() {
        return this.isDouble;
    }
}
