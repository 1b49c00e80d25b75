// Stand-in for the game engine's damage source.
package unnamed;

public class DamageSource {
    public static final DamageSource GENERIC = new DamageSource("generic", null);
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
        return new DamageSource("entity", entity);
    }

    public static DamageSource mobAttack(Entity2 mob) {
        return new DamageSource("mob", mob);
    }

    /** Damage by an arrow; the shooter is the one to blame. */
    public static DamageSource causeArrowDamage(Entity2 arrow, Entity2 shooter) {
        return new DamageSource("arrow", shooter != null ? shooter : arrow);
    }

    public static DamageSource causeProjectileDamage(Entity2 projectile, Entity2 shooter) {
        return new DamageSource("projectile", shooter != null ? shooter : projectile);
    }

    public static DamageSource causeFishingDamage(Entity2 hook, Entity2 angler) {
        return new DamageSource("fishing", angler != null ? angler : hook);
    }

    /** The hurt of an explosion, caused by the entity that set it off (or none). */
    public static DamageSource setExplosionSource(Entity2 source) {
        return new DamageSource("explosion", source);
    }

    public static DamageSource causeDamage(Entity2 source, Entity2 thrower) {
        return new DamageSource("thrown", thrower != null ? thrower : source);
    }

    public static DamageSource causeIndirectMagic(Entity2 source, Entity2 thrower) {
        return new DamageSource("indirectMagic", thrower != null ? thrower : source).setMagicDamage();
    }

    private DamageSource setMagicDamage() {
        this.magicDamage = true;
        return this;
    }

    /** The entity to blame for the damage, or null. */
    /** The chat line telling that the entity died of this: key "death.attack." and the type, with the entity's name (and the attacker's). */
    public TreeNode getDeathMessage(LivingEntity victim) {
        String key = "death.attack." + this.damageType;
        return this.entity == null ? new ChatMessage(key, victim.getNameComponent())
            : new ChatMessage(key + ".player", victim.getNameComponent(), this.entity.getNameComponent());
    }

    public Entity2 getEntity() {
        return this.entity;
    }

    public boolean isMagicDamage() {
        return this.magicDamage;
    }
}
