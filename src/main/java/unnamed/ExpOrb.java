/*
 * Floating orb particle that starts with a mostly supplied velocity, fades in size, counts its
 * texture down as it ages and drifts toward a nearby player. Each tick damps its motion, and when
 * the entity lookup returns non-null it neither ages nor follows the player.
 */
package unnamed;

public class ExpOrb extends Particle {
    float baseScale;

    protected ExpOrb(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        // The base is given zero velocity, and any motion it sets is cut to a tenth before the
        // requested velocity is added.
        super(world, x, y, z, 0, 0, 0);
        float scale = 2.5f;

        this.motionX *= 0.10000000149011612;
        this.motionY *= 0.10000000149011612;
        this.motionZ *= 0.10000000149011612;
        this.motionX += motionX;
        this.motionY += motionY;
        this.motionZ += motionZ;

        // All three channels share one grey level between 0.7 and 1.0.
        this.particleRed = this.particleGreen = this.particleBlue = 1.0f - (float) (Math.random() * 0.30000001192092896);
        this.particleScale *= 0.75f;
        this.particleScale *= scale;
        this.baseScale = this.particleScale;
        // The denominator lies in [0.3, 1.1), so the base life is 7 to 26 ticks, and after the 2.5
        // multiplier it is about 17 to 65 ticks.
        this.particleMaxAge = (int) (8.0 / (Math.random() * 0.8 + 0.3));
        this.particleMaxAge = (int) ((float) this.particleMaxAge * scale);
        this.collide = false;

    }

    @Override
    public void render(VertexBuilder vertexBuffer, Entity2 entity, float partialTicks, float x, float y, float z, float dx, float dy) {
        // The size reaches full scale after 1/32 of the lifetime; with a max age of 64 it is full
        // by age 2.
        float scale = ((float) this.particleAge + partialTicks) / (float) this.particleMaxAge * 32.0f;

        this.particleScale = this.baseScale * MathUtil.clamp(scale, 0.0f, 1.0f);
        super.render(vertexBuffer, entity, partialTicks, x, y, z, dx, dy);
    }

    @Override
    public void tick() {
        Entity2[] advanceCounter = ArrayHelper.getEntities();
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // a non-null lookup result skips aging and the pull towards the player
        if (advanceCounter != null) {
            this.setTextureIndex(this.particleAge);
        } else {
            if (this.particleAge++ >= this.particleMaxAge)
                this.remove();
            // Integer division counts the frame down from 7; with a max age of 20 and age 10 it
            // gives 7 - 4 = 3.
            this.setTextureIndex(7 - this.particleAge * 8 / this.particleMaxAge);
        }
        this.move(this.motionX, this.motionY, this.motionZ);
        // Motion loses 4% each tick before the player check.
        this.motionX *= 0.9599999785423279;
        this.motionY *= 0.9599999785423279;
        this.motionZ *= 0.9599999785423279;
        EntityPlayer player = this.world.getClosestPlayer(this, 2.0);
        boolean slowDown;
        if (player != null && advanceCounter != null) {
            slowDown = this.posY != player.getPosition().getY();
        } else {
            // When the orb is above a player within 2 blocks, it closes 20% of the height gap and
            // blends 20% toward the player's vertical motion.
            if (player != null && this.posY > player.getPosition().getY()) {
                this.posY += (player.getPosition().getY() - this.posY) * 0.2;
                this.motionY += (player.motionY - this.motionY) * 0.2;
                this.setPosition(this.posX, this.posY, this.posZ);
            }
            if (advanceCounter != null) {
                this.motionZ *= 0.699999988079071;
                return;
            }
            slowDown = this.onGround;
        }
        // Horizontal motion is cut by 30%, either when on the ground or, in the lookup case, when
        // the orb's height differs from the player's.
        if (slowDown) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
    }

    /**
     * Ignores the particle id and extra arguments.
     */
    public static class Factory implements ParticleFactory {
        @Override
        public Particle createParticle(int particleID, World world, double x, double y, double z, double vel_x, double vel_y, double vel_z, int... meta) {
            return new ExpOrb(world, x, y, z, vel_x, vel_y, vel_z);
        }
    }
}
