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

    /** This stand-in holds no potion table: it breaks where it lands. */
    @Override
    protected void onHit(HitResult hit) {
        if (!this.world.isRemote) {
            this.setDead();
        }
    }
}
