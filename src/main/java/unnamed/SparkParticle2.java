/*
 * Dark gray sparks start with the caller's velocity, drift slightly upward and step through
 * texture frames over a random lifetime. The nested factory uses the private constructor with
 * scale 1.0. render grows the particle from baseSize. tick advances age, frames and motion when
 * ArrayHelper.getEntities() returns null; otherwise it only applies friction after the first tick.
 */
package unnamed;

public class SparkParticle2 extends Particle {
    float baseSize;

    private SparkParticle2(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(world, x, y, z, xSpeed, ySpeed, zSpeed, 1.0F);
    }

    protected SparkParticle2(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, float scale) {
        super(world, x, y, z, (double)0.0F, (double)0.0F, (double)0.0F);
        this.motionX *= (double)0.1F;
        this.motionY *= (double)0.1F;
        this.motionZ *= (double)0.1F;
        // The base class motion is cut to 10%, but the caller's speeds are added in full.
        this.motionX += xSpeed;
        this.motionY += ySpeed;
        this.motionZ += zSpeed;
        // One gray value in [0, 0.3) is shared by all three channels.
        float gray = (float)(Math.random() * (double)0.3F);
        this.particleBlue = gray;
        this.particleGreen = gray;
        this.particleRed = gray;
        this.particleScale *= 0.75F;
        this.particleScale *= scale;
        this.baseSize = this.particleScale;
        // The lifetime is 8 to 40 ticks, because the denominator lies in [0.2, 1.0), and is then
        // multiplied by scale.
        this.particleMaxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        this.particleMaxAge = (int)((float)this.particleMaxAge * scale);
        this.collide = false;
    }

    @Override
    public void render(VertexBuilder worldrendererIn, Entity2 entityIn, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // Full size is reached after 1/32 of the lifetime.
        float f = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge * 32.0F;
        f = MathUtil.clamp(f, 0.0F, 1.0F);
        this.particleScale = this.baseSize * f;
        super.render(worldrendererIn, entityIn, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
    }

    @Override
    public void tick() {
        Entity2[] entities = ArrayHelper.getEntities();
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        int previousAge;
        try {
            previousAge = this.particleAge++;
            if (entities == null) {
                if (previousAge >= this.particleMaxAge) {
                    this.remove();
                }

                // Frame 7 at birth counts down as age nears maxAge; for example maxAge 10 and age
                // 5 give 7 - 4 = 3.
                this.setTextureIndex(7 - this.particleAge * 8 / this.particleMaxAge);
                // A small upward push each tick, applied before move and before the 0.96 damping.
                this.motionY += 0.004D;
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
            this.motionX *= (double)0.96F;
            this.motionY *= (double)0.96F;
            this.motionZ *= (double)0.96F;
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

    public static class SparkFactory implements ParticleFactory {
        @Override
        public Particle createParticle(int id, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters) {
            return new SparkParticle2(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
        }
    }
}
