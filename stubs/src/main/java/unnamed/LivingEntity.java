// Stand-in for the game engine's living entity base.
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public abstract class LivingEntity extends Entity2 {
    /** The scoreboard team of this entity (a player by name, others by id), or null. */
    public Group getTeam() {
        return this.world.getScoreboard().findAlias(this instanceof EntityPlayer ? this.getName() : this.getUniqueId().toString());
    }

    public float rotationYawHead;
    public float prevRotationYawHead;
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public boolean sleeping;
    private float health = 20.0F;
    /** Extra health, lost before the health itself; an effect gives it. */
    private float absorptionAmount;
    private int arrowCount;
    private final ItemStack[] equipment = new ItemStack[5];
    private final Map<Integer, MobEffect> activePotionEffects = new LinkedHashMap<>();
    private Registry attributeMap;
    private LivingEntity revengeTarget;
    private int revengeTimer;
    /** The experience this entity drops when killed. */
    protected int experienceValue;
    private int idleTime;
    /** Ticks left in which the entity takes no new hit (or, a player, no new pickup). */
    public int hurtResistantTime;
    /** The record of the damage taken lately, which names what killed the entity. */
    protected final ActionQueue combatTracker = new ActionQueue(this);

    public LivingEntity(World world) {
        super(world);
        this.preventSpawning = true; // a mob or a player stops a block being placed where it stands
    }

    public Registry getAttributeMap() {
        if (this.attributeMap == null) {
            this.attributeMap = new Registry();
            this.attributeMap.register(Attributes.MAX_HEALTH);
            this.attributeMap.register(Attributes.MOVEMENT_SPEED);
        }
        return this.attributeMap;
    }

    /** Where a kind of living entity registers its attributes and sets their base values; the mob base calls it once built. */
    protected void registerAttributes() {
    }

    public AttributeInstance getAttribute(Attribute2 attribute) {
        return this.getAttributeMap().getInstance(attribute);
    }

    /** Whether healing hurts this kind of entity and harming heals it; kinds that are undead answer true. */
    public boolean isUndead() {
        return false;
    }

    public float getHealth() {
        return this.health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.getMaxHealth()));
    }

    /** The max-health attribute's value, its modifiers counted. */
    public float getMaxHealth() {
        return (float) this.getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getAbsorptionAmount() {
        return this.absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        this.absorptionAmount = amount;
    }

    public void heal(float amount) {
        if (this.health > 0.0F) {
            this.setHealth(this.health + amount);
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source) || this.health <= 0.0F || this.hurtResistantTime > 0) {
            return false;
        }
        this.hurtResistantTime = 10; // half a second in which it takes no new hit, and the HUD sees the player hurt
        this.combatTracker.enqueue(source, this.health, amount);
        float damage = this.reduceDamage(source, amount), absorbed = Math.min(this.absorptionAmount, damage);
        this.absorptionAmount -= absorbed;
        this.setHealth(this.health - (damage - absorbed));
        if (source.getEntity() instanceof LivingEntity) {
            this.setRevengeTarget((LivingEntity) source.getEntity());
        }
        if (this.health <= 0.0F) {
            this.onDeath(source);
        }
        return true;
    }

    /** The damage left of a hit once this kind of entity's own protection is taken off. */
    protected float reduceDamage(DamageSource source, float amount) {
        return amount;
    }

    /** Killed: it drops its loot (the better for a player's kill), dies its own way and is gone. */
    protected void onDeath(DamageSource source) {
        this.dropLoot(source.getEntity() instanceof EntityPlayer, 0);
        this.onDeath();
        this.setDead();
    }

    /** The living entity that last hurt this one, while the hit is recent, or null. */
    public LivingEntity getRevengeTarget() {
        return this.revengeTarget;
    }

    /** The tick at which the revenge target was last set. */
    public int getRevengeTimer() {
        return this.revengeTimer;
    }

    public void setRevengeTarget(LivingEntity attacker) {
        this.revengeTarget = attacker;
        this.revengeTimer = this.ticksExisted;
    }

    /** A living entity stops things (projectiles, clicks) while alive. */
    @Override
    protected boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public boolean isAlive() {
        return !this.isDead && this.health > 0.0F;
    }

    /** On a ladder or a vine: the block at the feet. */
    public boolean isOnLadder() {
        Block3 block = this.world.getBlockState(new BlockPos(this.posX, this.getBoundingBox().minY, this.posZ)).getBlock();
        return block == Blocks.LADDER || block == Blocks.vine;
    }

    /** Whether a renderer draws this entity in its second texture (a zombie that was a villager); none does here. */
    public boolean isAlternateTexture() {
        return false;
    }

    /** Whether this entity shakes while it changes kind (a zombie being cured); none does here. */
    public boolean isBobbing() {
        return false;
    }

    public boolean isSleeping() {
        return this.sleeping;
    }

    @Override
    public float getHeadYaw() {
        return this.rotationYawHead;
    }

    @Override
    public void setRotationYawHead(float yaw) {
        this.rotationYawHead = yaw;
    }

    public Random getRandom() {
        return this.random;
    }

    public int getArrowCount() {
        return this.arrowCount;
    }

    public void setArrowCount(int count) {
        this.arrowCount = count;
    }

    /** The armour worn in a slot, 0 the feet to 3 the head (the equipment after the held item). */
    public ItemStack getCurrentArmor(int slot) {
        return this.equipment[slot + 1];
    }

    /** Slot 0 is the held item, 1 to 4 the armour. */
    public ItemStack getEquipmentInSlot(int slot) {
        return this.equipment[slot];
    }

    public ItemStack getHeldItem() {
        return this.equipment[0];
    }

    @Override
    public ItemStack[] getInventory() {
        return this.equipment;
    }

    @Override
    public boolean replaceItemInSlot(int slot, ItemStack stack) {
        if (slot < 0 || slot >= this.equipment.length) {
            return false;
        }
        this.equipment[slot] = stack;
        return true;
    }

    /** The effect takes the place of one of its type, and its type's attribute changes apply. */
    public void addPotionEffect(MobEffect effect) {
        this.activePotionEffects.put(effect.getEffectId(), effect);
        Category.VALUES[effect.getEffectId()].refreshEntries(this, this.getAttributeMap(), effect.getAmplifier());
    }

    /** Each active effect acts and counts down; one that has run out goes, and its type's attribute changes with it. */
    protected void updatePotionEffects() {
        for (MobEffect effect : new java.util.ArrayList<>(this.activePotionEffects.values())) {
            if (!effect.onUpdate(this)) {
                this.activePotionEffects.remove(effect.getEffectId());
                Category.VALUES[effect.getEffectId()].syncEntries(this, this.getAttributeMap(), effect.getAmplifier());
            }
        }
    }

    public Collection<MobEffect> getActivePotionEffects() {
        return this.activePotionEffects.values();
    }

    public boolean isPotionActive(Category potion) {
        return this.activePotionEffects.containsKey(potion.getId());
    }

    public MobEffect getEffect(Category potion) {
        return this.activePotionEffects.get(potion.getId());
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        this.livingTick();
    }

    /** One tick of a living entity's own movement, effects and combat record (which ends after its ticks); it idles while no player is within 32 blocks. */
    public void livingTick() {
        this.updatePotionEffects();
        this.updateFlight();
        this.travel(0.0F, 0.0F);
        ++this.idleTime;
        this.combatTracker.reset();
        if (this.hurtResistantTime > 0) {
            --this.hurtResistantTime;
        }
        if (this.revengeTarget != null && this.ticksExisted - this.revengeTimer > 100) { // the stand-in's own: a hit is minded for five seconds
            this.revengeTarget = null;
        }
        if (this.world.getClosestPlayer(this, 32.0D) != null) {
            this.idleTime = 0;
        }
    }

    /** Moves the entity for the tick by its strafe and forward steering; the kinds that move override it. */
    public void travel(float strafe, float forward) {
    }

    /** The ticks since a player was last within 32 blocks. */
    public int getIdleTime() {
        return this.idleTime;
    }

    /** Where a kind of living entity steers itself in the air or water; the kinds that fly override it. */
    protected void updateFlight() {
    }

    /** Pushes the entity along its yaw by the given strafe and forward inputs. */
    public void moveFlying(float strafe, float forward) {
        double yaw = Math.toRadians(this.rotationYaw);
        this.motionX += (strafe * Math.cos(yaw) - forward * Math.sin(yaw)) * 0.02D;
        this.motionZ += (forward * Math.cos(yaw) + strafe * Math.sin(yaw)) * 0.02D;
    }

    /** The sounds of this kind of entity; null where it has none. */
    protected String getLivingSound() {
        return null;
    }

    protected String getHurtSound() {
        return null;
    }

    protected String getDeathSound() {
        return null;
    }

    /** The item this kind of entity drops, or null. */
    protected Item getLootTable() {
        return null;
    }

    /** Drops this entity's loot on death. */
    protected void dropLoot(boolean recentlyHit, int lootingModifier) {
        Item item = this.getLootTable();
        if (item != null) {
            this.dropItem(item, 1);
        }
    }

    public void onEnterCombat() {
    }

    public void onLeaveCombat() {
    }

    /** How far the arm swing has gone, 0 to 1, now and a tick ago. */
    public float swingProgress, prevSwingProgress;

    public float getSwingProgress(float partialTicks) {
        float delta = this.swingProgress - this.prevSwingProgress;
        if (delta < 0.0F) {
            ++delta;
        }
        return this.prevSwingProgress + delta * partialTicks;
    }
}
