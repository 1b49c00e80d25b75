package unnamed;

/** The attributes every living entity has; no caller fixes a maximum, so none is set. */
public final class Attributes {
    public static final Attribute2 MAX_HEALTH = new Attribute2(null, "maxHealth", 20.0D, 0.0D, Double.MAX_VALUE);
    public static final Attribute2 FOLLOW_RANGE = new Attribute2(null, "followRange", 32.0D, 0.0D, Double.MAX_VALUE);
    public static final Attribute2 MOVEMENT_SPEED = new Attribute2(null, "movementSpeed", 0.7D, 0.0D, Double.MAX_VALUE);
    public static final Attribute2 ATTACK_DAMAGE = new Attribute2(null, "attackDamage", 2.0D, 0.0D, Double.MAX_VALUE);

    private Attributes() {
    }
}
