package unnamed;

/** A slab whose kinds say by {@link #isEnabled()} whether they are the double slab. */
public abstract class AbstractFlagBlockA extends AbstractSolidBlock {
    @Override
    public abstract boolean isEnabled();
}
