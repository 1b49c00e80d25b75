/*
 * Builds a flame particle with jittered velocity and a random grey, size and lifetime; each tick
 * it rises with drag, steps its texture down and is removed once its age passes the lifetime.
 */
package unnamed;

public class FlameParticle extends Particle {

    protected FlameParticle(World world, double x, double y, double z, double dx, double dy, double dz) {
        super(world, x, y, z, dx, dy, dz);
        this.motionX = dx + (Math.random() * (double)2.0F - (double)1.0F) * (double)0.05F;
        this.motionY = dy + (Math.random() * (double)2.0F - (double)1.0F) * (double)0.05F;
        this.motionZ = dz + (Math.random() * (double)2.0F - (double)1.0F) * (double)0.05F;
        particleRed = particleBlue = particleGreen = this.random.nextFloat() * 0.3F + 0.7F;
        // Scale runs from 1 to 7, skewed toward 1 by multiplying two random floats.
        particleScale = this.random.nextFloat() * this.random.nextFloat() * 6.0F + 1.0F;
        // Lifetime runs from 18 to 82 ticks: a draw of 0.5 gives 16/0.6 = 26.67, cut to 26, plus 2
        // = 28.
        particleMaxAge = (int)(16.0D / ((double)this.random.nextFloat() * 0.8D + 0.2D)) + 2;
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Compares the age before incrementing; removal does not return, so this tick still
        // finishes.
        if (this.particleAge++ >= this.particleMaxAge) {
            this.remove();
        }

        // Age 14 of 28 gives texture 7 - 112/28 = 3.
        this.setTextureIndex(7 - this.particleAge * 8 / this.particleMaxAge);
        this.motionY += 0.004D;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= (double)0.9F;
        this.motionY *= (double)0.9F;
        this.motionZ *= (double)0.9F;
        if (this.onGround) {
            this.motionX *= (double)0.7F;
            this.motionZ *= (double)0.7F;
        }
    }

    public static class FlameFactory implements ParticleFactory {
        @Override
        public Particle createParticle(int type, World world, double x, double y, double z, double dx, double dy, double dz, int... args) {
            return new FlameParticle(world, x, y, z, dx, dy, dz);
        }
    }
}
