/*
 * Smoke particles rise slowly over a fixed 16-tick lifetime and reach full size almost at once.
 * Two factories build them; one raises the spawn point and switches to white with another texture.
 * The constructor fixes motion, scale and lifetime, and render rescales from baseSize each frame.
 * tick moves and damps the particle only when ArrayHelper.getEntities() returns null.
 */
package unnamed;

public class SmokeParticle2 extends Particle {
    float baseSize;

    protected SmokeParticle2(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(world, x, y, z, xSpeed, ySpeed, zSpeed, 2.0F);
    }

    protected SmokeParticle2(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, float scale) {
        super(world, x, y, z, (double)0.0F, (double)0.0F, (double)0.0F);
        // Whatever motion the base class set is cut to 1% and an upward 0.1 is added, so the
        // particle drifts mostly straight up.
        this.motionX *= (double)0.01F;
        this.motionY *= (double)0.01F;
        this.motionZ *= (double)0.01F;
        this.motionY += 0.1D;
        // With the default scale 2.0, the drawn size is 1.5 times the base class size.
        this.particleScale *= 0.75F;
        this.particleScale *= scale;
        this.baseSize = this.particleScale;
        this.particleMaxAge = 16;
        this.collide = false;
        this.setTextureIndex(80);
    }

    @Override
    public void render(VertexBuilder worldrendererIn, Entity2 entityIn, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // With maxAge 16, f reaches 1 once age plus partialTicks is 0.5, so growth lasts half a
        // tick.
        float f = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge * 32.0F;
        f = MathUtil.clamp(f, 0.0F, 1.0F);
        this.particleScale = this.baseSize * f;
        super.render(worldrendererIn, entityIn, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
    }

    @Override
    public void tick() {
        Entity2[] entities = ArrayHelper.getEntities();
        this.prevPosX = this.posX;
        int previousAge;
        try {
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;
            // Removal uses the age from before the increment: with maxAge 16 it fires in the 17th
            // tick, which still moves the particle once more.
            previousAge = this.particleAge++;
            if (entities == null) {
                if (previousAge >= this.particleMaxAge) {
                    this.remove();
                }

                this.move(this.motionX, this.motionY, this.motionZ);
                if (this.posY == this.prevPosY) {
                    this.motionX *= 1.1D;
                    this.motionZ *= 1.1D;
                }
            }
        } catch (WrappedException e) {
            throw rethrow(e);
        }

        if (entities == null) {
            // Heavier air damping than dust: an upward speed of 0.1 falls to about 0.086 after one
            // tick.
            this.motionX *= (double)0.86F;
            this.motionY *= (double)0.86F;
            this.motionZ *= (double)0.86F;
            if (!this.onGround) {
                return;
            }
        } else if (previousAge == 0) {
            return;
        }

        this.motionX *= (double)0.7F;
        this.motionZ *= (double)0.7F;
    }

    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }

    public static class RaisedSmokeFactory implements ParticleFactory {
        @Override
        public Particle createParticle(int id, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters) {
            // The 0.5 lift, texture 81 and white color override what the constructor set.
            Particle particle = new SmokeParticle2(worldIn, xCoordIn, yCoordIn + (double)0.5F, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
            particle.setTextureIndex(81);
            particle.setColor(1.0F, 1.0F, 1.0F);
            return particle;
        }
    }

    public static class SmokeFactory implements ParticleFactory {

        @Override
        public Particle createParticle(int id, World worldIn, double x, double y, double z, double vx, double vy, double vz, int... r) {
            return new SmokeParticle2(worldIn, x, y, z, vx, vy, vz);
        }
    }
}
