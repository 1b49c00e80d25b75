package unnamed;

/** A second slab family whose kinds say by {@link #isEnabled()} whether they are the double slab. */
public abstract class AbstractFlagBlockB extends BlockProperty {
    @Override
    public abstract boolean isEnabled();

    /** The kinds of this slab family, by item metadata. */
    public enum SlabType {
        RED_SANDSTONE;

        public int getMetadata() {
            return this.ordinal();
        }
    }
}
