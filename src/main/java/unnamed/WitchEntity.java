/*
 * A hostile mob that drinks potions from its held slot to buff or heal itself and throws
 * projectile entities at its attack target. The constructor registers its movement and targeting
 * goals. On the server, livingTick either counts down an active drink or may start one, using the
 * drinking flag in data-watcher slot 21, cooldownTicks and a speed-reducing modifier together. A
 * rare status byte 15 is broadcast and handled in handleStatusUpdate to spawn particles. Damage
 * reduction, loot drops and the aimed throw in scale complete the behaviour.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class WitchEntity extends Mob2 implements Scalable
{
    private static final UUID slowModifierId;
    /**
     * Applied when a drink starts and removed when it ends, so the mob moves slower only while
     * drinking.
     */
    private static final AttributeModifier slowModifier;
    private static final Item[] lootItems;
    /**
     * Ticks left in the current drink, set from the potion's use duration; it is only meaningful
     * while isDrinking is true.
     */
    private int cooldownTicks;

    public WitchEntity(final World world) {
        super(world);
        this.setSize(0.6f, 1.95f);
        // Goals are added with priorities; two goals share priority 2 and two share priority 3 in
        // the goal selector.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new FollowTargetGoal(this, 1.0, 60, 10.0f));
        this.goalSelector.addGoal(2, new PanicGoal(this, 1.0));
        this.goalSelector.addGoal(3, new FindTargetClassGoal(this, EntityPlayer.class, 8.0f));
        this.goalSelector.addGoal(3, new SmokeEmitterGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, false));
        this.targetSelector.addGoal(2, new NearestTargetGoal2(this, EntityPlayer.class, true));
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 21 holds the drinking flag as byte 0 or 1, and must exist before setDrinking or
        // isDrinking is called.
        this.dataWatcher.addObject(21, Byte.valueOf((byte) 0));
    }
    
    @Override
    protected String getHurtSound() {
        return null;
    }
    
    @Override
    protected String getDeathSound() {
        return null;
    }
    
    @Override
    protected String getLivingSound() {
        return null;
    }
    
    public void setDrinking(final boolean drinking) {
        final PropertyStore dataManager = this.dataWatcher;
        final int value = drinking ? 1 : 0;
        dataManager.updateObject(21, Byte.valueOf((byte) value));
    }
    
    public boolean isDrinking() {
        // Only the byte 1 counts as drinking; any other stored value reads as false.
        return this.dataWatcher.getByte(21) == 1;
    }
    
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(26.0);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25);
    }
    
    @Override
    public void livingTick() {
        // Potion logic runs only when the world is not remote; the super call below runs on both
        // sides.
        if (!this.world.isRemote) {
            if (this.isDrinking()) {
                // The comparison uses the value before the decrement, so a cooldown of 32 ends the
                // drink on the 33rd tick.
                if (this.cooldownTicks-- <= 0) {
                    this.setDrinking(false);
                    final ItemStack heldItem = this.getHeldItem();
                    // The held stack is read first, then the slot is emptied before its effects
                    // are applied.
                    this.replaceItemInSlot(0, null);
                    if (heldItem != null && heldItem.getItem() == Items.POTION) {
                        final List<MobEffect> potionEffects = Items.POTION.getEffects(heldItem);
                        if (potionEffects != null) {
                            for (final MobEffect mobEffect : potionEffects) {
                                this.addPotionEffect(new MobEffect(mobEffect));
                            }
                        }
                    }
                    // Removed whether or not the held item was a potion with effects.
                    this.getAttribute(Attributes.MOVEMENT_SPEED).removeModifier(WitchEntity.slowModifier);
                }
            }
            else {
                // Stays -1 when no branch matches. Each branch draws its own random float and the
                // chain stops at the first match, so later chances apply only after earlier ones
                // fail.
                int potionId = -1;
                if (this.random.nextFloat() < 0.15f && this.isStandingOn(Material.WATER) && !this.isPotionActive(Category.NU)) {
                    potionId = 8237;
                }
                else if (this.random.nextFloat() < 0.15f && this.isBurning() && !this.isPotionActive(Category.MU)) {
                    potionId = 16307;
                }
                else if (this.random.nextFloat() < 0.05f && this.getHealth() < this.getMaxHealth()) {
                    potionId = 16341;
                }
                else if (this.random.nextFloat() < 0.25f && this.getAttackTarget() != null && !this.isPotionActive(Category.ALPHA) && this.getAttackTarget().getDistanceSq((Entity2) this) > 121.0) {
                    potionId = 16274;
                }
                else if (this.random.nextFloat() < 0.25f && this.getAttackTarget() != null && !this.isPotionActive(Category.ALPHA) && this.getAttackTarget().getDistanceSq((Entity2) this) > 121.0) {
                    potionId = 16274;
                }
                if (potionId > -1) {
                    this.replaceItemInSlot(0, new ItemStack(Items.POTION, 1, potionId));
                    // The drink lasts as long as the new potion stack's maximum use duration.
                    this.cooldownTicks = this.getHeldItem().getMaxUseDuration();
                    this.setDrinking(true);
                    final AttributeInstance attributeInstance = this.getAttribute(Attributes.MOVEMENT_SPEED);
                    // Removing first means the apply never meets a modifier with the same id
                    // already present.
                    attributeInstance.removeModifier(WitchEntity.slowModifier);
                    attributeInstance.applyModifier(WitchEntity.slowModifier);
                }
            }
            // At 7.5E-4 per tick, this fires on average about once every 1333 server ticks.
            if (this.random.nextFloat() < 7.5E-4f) {
                this.world.setEntityState(this, (byte)15);
            }
        }
        super.livingTick();
    }
    
    @Override
    public void handleStatusUpdate(final byte b) {
        if (b == 15) {
            for (int n = 0; n < this.random.nextInt(35) + 10; ++n) {
                // Particles scatter with a Gaussian spread of 0.13 around the mob's x and z and
                // 0.5 above its position.
                this.world.spawnParticle(ParticleType.SPELL_WITCH, this.posX + this.random.nextGaussian() * 0.12999999523162842, this.getPositionVector().y + 0.5 + this.random.nextGaussian() * 0.12999999523162842, this.posZ + this.random.nextGaussian() * 0.12999999523162842, 0.0, 0.0, 0.0, new int[0]);
            }
        }
        else {
            super.handleStatusUpdate(b);
        }
    }
    
    @Override
    protected float reduceDamage(final DamageSource damageSource, float n) {
        n = super.reduceDamage(damageSource, n);
        // Self-inflicted damage becomes zero; magic damage is then cut to 15%, so 10 becomes 1.5.
        if (damageSource.getEntity() == this) {
            n = 0.0f;
        }
        if (damageSource.isMagicDamage()) {
            n = (float) (n * 0.15);
        }
        return n;
    }
    
    @Override
    protected void dropLoot(final boolean b, final int n) {
        // One to three picks; each takes an item uniformly from lootItems and drops it zero to two
        // times plus up to n more, so n = 2 allows zero to four.
        for (int dropCount = this.random.nextInt(3) + 1, i = 0; i < dropCount; ++i) {
            int amount = this.random.nextInt(3);
            final Item item = WitchEntity.lootItems[this.random.nextInt(WitchEntity.lootItems.length)];
            if (n > 0) {
                amount += this.random.nextInt(n + 1);
            }
            for (int j = 0; j < amount; ++j) {
                this.dropItem(item, 1);
            }
        }
    }
    
    @Override
    public void scale(final LivingEntity livingEntity, final float n) {
        // No throw happens while the mob is drinking.
        if (!this.isDrinking()) {
            final PlayerTask potionEntity = new PlayerTask(this.world, this, 32732);
            // Aims 1.1 below the target's eye height.
            final double n2 = livingEntity.posY + livingEntity.getEyeHeight() - 1.100000023841858;
            potionEntity.rotationPitch -= -20.0f;
            // Leads the target by adding one tick of its x and z motion.
            final double posX = livingEntity.posX + livingEntity.motionX - this.posX;
            final double n3 = n2 - this.posY;
            final double posZ = livingEntity.posZ + livingEntity.motionZ - this.posZ;
            final float sqrt = MathUtil.sqrt(posX * posX + posZ * posZ);
            // Branch order picks the id: far targets first, then healthy ones, then a 25% chance
            // at close range; otherwise the id given to the constructor stays.
            if (sqrt >= 8.0f && !livingEntity.isPotionActive(Category.BETA)) {
                potionEntity.setPotionId(32698);
            }
            else if (livingEntity.getHealth() >= 8.0f && !livingEntity.isPotionActive(Category.TAU)) {
                potionEntity.setPotionId(32660);
            }
            else if (sqrt <= 3.0f && !livingEntity.isPotionActive(Category.SIGMA) && this.random.nextFloat() < 0.25f) {
                potionEntity.setPotionId(32696);
            }
            // Adds 0.2 height per block of horizontal distance to arc the throw, so 10 blocks away
            // raises the aim by 2.
            potionEntity.shoot(posX, n3 + sqrt * 0.2f, posZ, 0.75f, 8.0f);
            this.world.spawnEntity(potionEntity);
        }
    }
    
    @Override
    public float getEyeHeight() {
        return 1.62f;
    }
    
    // Decodes the packed, XOR-masked string constants; each chunk after the first is prefixed by its length.
    private static String[] decodeStrings(final String packed, int chunkLength) {
        // Slots start as empty strings, so any slot not reached by decoding is never null.
        final String[] strings = new String[2];
        java.util.Arrays.fill(strings, "");
        int count = 0;
        int position = 0;
        if (position < packed.length())
        while (true) {
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                // Each char is XORed with 65 combined with a mask chosen by its index.
                chars[i] = (char) (chars[i] ^ (65 ^ maskAt(i)));
            }
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position >= packed.length()) {
                return strings;
            }
            // After the first chunk, each chunk's length is read from the single char just before
            // it.
            chunkLength = packed.charAt(position);
            ++position;
        }
        return strings;
    }
    
    private static int maskAt(final int index) {
        // The mask cycles through seven values by index modulo 7.
        switch (index % 7) {
            case 0:
                return 117;
            case 1:
                return 67;
            case 2:
                return 7;
            case 3:
                return 116;
            case 4:
                return 113;
            case 5:
                return 15;
            default:
                return 27;
        }
    }
    
    static {
        final String[] strings = decodeStrings("", 36);
        // The first decoded string becomes the modifier UUID, with a fixed fallback when it is
        // empty.
        if (strings[0].isEmpty()) slowModifierId = new UUID(0L, 0L); else
        slowModifierId = UUID.fromString(strings[0]);
        // The second decoded string names the modifier, which adds -0.25 with operation 0.
        slowModifier = new AttributeModifier(WitchEntity.slowModifierId, strings[1], -0.25, 0).setSaved(false);
        // dropLoot picks from this array by uniform index.
        lootItems = new Item[] { Items.SUGAR, Items.GLOWSTONE_DUST, Items.REDSTONE, Items.SPIDER_EYE, Items.GLASS_BOTTLE, Items.GUNPOWDER, Items.STICK, Items.STICK };
    }
}
