// Stand-in for the game engine's thrown splash potion: flies like a thrown item and, where it lands, gives its effects to the living entities around.
package unnamed;

public class PlayerTask extends AbstractArrow {
    private ItemStack potion;

    public PlayerTask(World world) {
        super(world);
    }

    public PlayerTask(World world, LivingEntity thrower, int potionId) {
        this(world, thrower, new ItemStack(Items.POTION, 1, potionId));
    }

    public PlayerTask(World world, LivingEntity thrower, ItemStack potion) {
        super(world, thrower);
        this.potion = potion;
    }

    /** The potion's metadata (its effects and splash flag). */
    public int getMetadata() {
        if (this.potion == null) {
            this.potion = new ItemStack(Items.POTION, 1, 0);
        }
        return this.potion.getMetadata();
    }

    public void setPotionId(int potionId) {
        this.potion = new ItemStack(Items.POTION, 1, potionId);
    }

    /** Throws it along the given direction. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        this.draw(x, y, z, velocity, inaccuracy);
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    /**
     * It breaks where it lands, and its potion's effects go to the living entities within 4 blocks, the more the nearer
     * (the one it hit fully): an instant effect acts at once, another lasts the longer.
     */
    @Override
    protected void onHit(HitResult hit) {
        if (!this.world.isRemote) {
            java.util.List<MobEffect> effects = this.potion == null ? null : Items.POTION.getEffects(this.potion);
            for (LivingEntity entity : this.world.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().expand(4.0D, 2.0D, 4.0D))) {
                double strength = entity == hit.entityHit ? 1.0D : 1.0D - Math.sqrt(this.getDistanceSq(entity)) / 4.0D;
                for (int i = 0; effects != null && strength > 0.0D && i < effects.size(); ++i) {
                    MobEffect effect = effects.get(i);
                    Category type = Category.VALUES[effect.getEffectId()];
                    if (type.allowsBlocking()) {
                        type.applyWithSource(this, this.getOwner(), entity, effect.getAmplifier(), strength);
                    } else {
                        entity.addPotionEffect(new MobEffect(effect.getEffectId(), (int) (strength * effect.getDuration()), effect.getAmplifier()));
                    }
                }
            }
            this.setDead();
        }
    }
}
