package unnamed;

/**
 * The ray trace's check on the entity the player rides: while it is on, that entity is picked like any
 * other one the look passes through. Nothing turns it on here.
 */
public class EntityChecks {
    public static final EntityChecks setting = new EntityChecks();
    private boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the check, while on, lets the entity be picked: a living one passes. */
    public static boolean test(Entity2 entity, EntityChecks checks) {
        return checks.isEnabled() && entity.isAlive();
    }
}
