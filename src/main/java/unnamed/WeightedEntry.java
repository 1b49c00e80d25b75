/*
 * Holds a damage source with its index, name and three float values, and answers queries about the
 * source's entity. The accessors read final fields, while getItem and getResistance branch on
 * whether GuardHolder.getGuard() returns null.
 */
package unnamed;

public class WeightedEntry {
    private final DamageSource state;
    private final int index;
    private final float resistance;
    private final float hardness;
    private final String name;
    private final float lightLevel;

    public WeightedEntry(DamageSource state, int index, float resistance, float hardness, String name, float lightLevel) {
        this.state = state;
        this.index = index;
        this.hardness = hardness;
        this.resistance = resistance;
        this.name = name;
        this.lightLevel = lightLevel;
    }

    public DamageSource getState() {
        return this.state;
    }

    public float getHardness() {
        return this.hardness;
    }

    public boolean isSpecial() {
        // instanceof is false for null, so a source with no entity is never special.
        return this.state.getEntity() instanceof LivingEntity;
    }

    public String getDisplayName() {
        return this.name;
    }

    public TreeNode getItem() {
        Entity2[] guard = GuardHolder.getGuard();
        Entity2 entity;

        try {
            entity = this.getState().getEntity();

            // Only without a guard is a missing entity answered with null; the entity is then
            // fetched a second time before its name component is returned.
            if (guard == null) {
                if (entity == null) {
                    return null;
                }

                entity = this.getState().getEntity();
            }
        } catch (WrappedException runtimeexception) {
            throw rethrow(runtimeexception);
        }

        return entity.getNameComponent();
    }

    public float getResistance() {
        Entity2[] guard = GuardHolder.getGuard();

        try {
            // Without a guard the outOfWorld source reports Float.MAX_VALUE; every other case
            // returns the lightLevel value passed to the constructor.
            if (guard == null && this.state == DamageSource.outOfWorld) {
                return Float.MAX_VALUE;
            }
        } catch (WrappedException runtimeexception) {
            throw rethrow(runtimeexception);
        }

        return this.lightLevel;
    }

    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }
}
