package unnamed;

/** A slab whose kinds say by {@link #isEnabled()} whether they are the double slab. */
public abstract class AbstractFlagBlockA extends AbstractSolidBlock {
    @Override
    public abstract boolean isEnabled();

    /** The kinds of this slab family, by item metadata. */
    public enum SlabType {
        STONE, SAND, COBBLESTONE, BRICK, SMOOTHBRICK, NETHERBRICK, QUARTZ;

        public int getMetadata() {
            return this.ordinal();
        }
    }
}
