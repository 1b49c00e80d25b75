// Stand-in for the game engine's damage source.
package unnamed;

public class DamageSource {
    public static final DamageSource GENERIC = new DamageSource("GENERIC", null);
    public static final DamageSource fall = new DamageSource("fall", null);
    public static final DamageSource outOfWorld = new DamageSource("outOfWorld", null);
    public static final DamageSource fallNormal = new DamageSource("fallNormal", null);
    public static final DamageSource fallSpecial = new DamageSource("fallSpecial", null);
    public static final DamageSource fireDamage = new DamageSource("fireDamage", null);
    public static final DamageSource wither = new DamageSource("wither", null);
    public static final DamageSource magic = new DamageSource("magic", null).setMagicDamage();

    private final String damageType;
    private final Entity2 entity;
    private boolean magicDamage;

    public DamageSource(String damageType, Entity2 entity) {
        this.damageType = damageType;
        this.entity = entity;
    }

    public static DamageSource fromEntity(Entity2 entity) {
        return new DamageSource("fromEntity", entity);
    }

    public static DamageSource mobAttack(Entity2 mob) {
        return new DamageSource("mobAttack", mob);
    }

    /** Damage by an arrow; the shooter is the one to blame. */
    public static DamageSource causeArrowDamage(Entity2 arrow, Entity2 shooter) {
        return new DamageSource("causeArrowDamage", shooter != null ? shooter : arrow);
    }

    public static DamageSource causeProjectileDamage(Entity2 projectile, Entity2 shooter) {
        return new DamageSource("causeProjectileDamage", shooter != null ? shooter : projectile);
    }

    public static DamageSource causeFishingDamage(Entity2 hook, Entity2 angler) {
        return new DamageSource("causeFishingDamage", angler != null ? angler : hook);
    }

    /** The hurt of an explosion, caused by the entity that set it off (or none). */
    public static DamageSource setExplosionSource(Entity2 source) {
        return new DamageSource("setExplosionSource", source);
    }

    public static DamageSource causeDamage(Entity2 source, Entity2 thrower) {
        return new DamageSource("causeDamage", thrower != null ? thrower : source);
    }

    public static DamageSource causeIndirectMagic(Entity2 source, Entity2 thrower) {
        return new DamageSource("causeIndirectMagic", thrower != null ? thrower : source).setMagicDamage();
    }

    private DamageSource setMagicDamage() {
        this.magicDamage = true;
        return this;
    }

    /** The entity to blame for the damage, or null. */
    /** The chat line telling that the entity died of this: the type (the name of what made it), with the entity's name (and the one to blame's). */
    public TreeNode getDeathMessage(LivingEntity victim) {
        return this.entity == null ? new ChatMessage(this.damageType, victim.getNameComponent())
            : new ChatMessage(this.damageType, victim.getNameComponent(), this.entity.getNameComponent());
    }

    public Entity2 getEntity() {
        return this.entity;
    }

    public boolean isMagicDamage() {
        return this.magicDamage;
    }
}
