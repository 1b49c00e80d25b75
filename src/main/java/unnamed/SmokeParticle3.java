/*
 * Makes a tiny white smoke particle that keeps the given velocity, decays it by 0.98 per tick, and
 * grows and cycles textures as its lifetime counter runs down to removal.
 */
package unnamed;

public class SmokeParticle3 extends Particle {
    protected SmokeParticle3(World world, double x, double y, double z, double dx, double dy, double dz) {
        super(world, x, y, z, 0, 0, 0);
        this.motionX *= (double)0.3F;
        this.motionY = Math.random() * (double)0.2F + (double)0.1F;
        this.motionZ *= (double)0.3F;
        particleRed = 1;
        particleGreen = 1;
        particleBlue = 1;

        setTextureIndex(19);
        setSize(0.01F, 0.01F);
        // Lifetime runs from 8 to 40 ticks, from 8 divided by a value in 0.2 to 1.0.
        particleMaxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        gravity = 0.0F;
        // The given velocity replaces whatever the lines above set.
        this.motionX = dx;
        this.motionY = dy;
        this.motionZ = dz;
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= (double)gravity;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= (double)0.98F;
        this.motionY *= (double)0.98F;
        this.motionZ *= (double)0.98F;
        // With a lifetime of 40, elapsed is 20 on the first tick, so size starts at 0.02 and grows
        // 0.001 per tick.
        int elapsed = 60 - particleMaxAge;
        float size = (float)elapsed * 0.001F;
        this.setSize(size, size);
        // Cycles textures 19 through 22.
        this.setTextureIndex(19 + elapsed % 4);
        if (particleMaxAge-- <= 0) {
            this.remove();
        }

    }

    public static class SmokeFactory implements ParticleFactory {
        @Override
        public Particle createParticle(int type, World world, double x, double y, double z, double dx, double dy, double dz, int... data) {
            return new SmokeParticle3(world, x, y, z, dx, dy, dz);
        }
    }
}
