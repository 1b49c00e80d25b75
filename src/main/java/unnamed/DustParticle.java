/*
 * Dust particles take their color from the three factory speed arguments, scaled by a random
 * brightness, and reach full size soon after spawning before stepping through texture frames as
 * they age. The constructor fixes color, scale and a random lifetime. render derives the drawn
 * size from baseSize each frame, and tick advances age, motion and removal. Both the constructor
 * and tick branch on whether ArrayHelper.getEntities() returns null, and only the null branch
 * applies the random brightness, texture steps and movement.
 */
package unnamed;

public class DustParticle extends Particle {
    /**
     * Full size computed once in the constructor; render overwrites particleScale from it every
     * frame, so particleScale does not keep the stored size.
     */
    float baseSize;

    protected DustParticle(World world, double x, double y, double z, float red, float green, float blue) {
        this(world, x, y, z, 1.0F, red, green, blue);
    }

    protected DustParticle(World world, double x, double y, double z, float scale, float red, float green, float blue) {
        super(world, x, y, z, (double)0.0F, (double)0.0F, (double)0.0F);
        Entity2[] entities = ArrayHelper.getEntities();
        float sc;
        float offset;
        label23: {
            try {
                this.motionX *= (double)0.1F;
                this.motionY *= (double)0.1F;
                this.motionZ *= (double)0.1F;
                sc = red;
                offset = 0.0F;
                if (entities != null) {
                    break label23;
                }

                if (sc == offset) {
                    red = 1.0F;
                }
            } catch (WrappedException e) {
                throw rethrow(e);
            }

            // Null-entities branch: brightness lands in [0.6, 1.0), and a red of exactly 0 was
            // first raised to 1.0, so a (0,0,0) request renders reddish. In the other branch
            // brightness is just red.
            sc = (float)Math.random() * 0.4F;
            offset = 0.6F;
        }

        float brightness = sc + offset;
        // Each channel gets its own random factor in [0.8, 1.0); for example red 1.0 with factor
        // 0.9 and brightness 0.8 gives 0.72.
        this.particleRed = ((float)(Math.random() * (double)0.2F) + 0.8F) * red * brightness;
        this.particleGreen = ((float)(Math.random() * (double)0.2F) + 0.8F) * green * brightness;
        this.particleBlue = ((float)(Math.random() * (double)0.2F) + 0.8F) * blue * brightness;
        this.particleScale *= 0.75F;
        this.particleScale *= scale;
        this.baseSize = this.particleScale;
        // The denominator lies in [0.2, 1.0), so the lifetime is 8 to 40 ticks before scaling; a
        // scale of 0.5 would halve it.
        this.particleMaxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        this.particleMaxAge = (int)((float)this.particleMaxAge * scale);
        this.collide = false;
    }

    @Override
    public void render(VertexBuilder worldrendererIn, Entity2 entityIn, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // Size ramps from 0 to baseSize over the first 1/32 of the lifetime; with maxAge 32 it is
        // full once age plus partialTicks reaches 1.
        float f = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge * 32.0F;
        f = MathUtil.clamp(f, 0.0F, 1.0F);
        this.particleScale = this.baseSize * f;
        super.render(worldrendererIn, entityIn, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        Entity2[] entities = ArrayHelper.getEntities();
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        int previousAge;
        try {
            // Age is post-incremented, so removal tests the age from before this tick, and the
            // rest of the tick still runs after remove().
            previousAge = this.particleAge++;
            if (entities == null) {
                if (previousAge >= this.particleMaxAge) {
                    this.remove();
                }

                // Integer frame counting down from 7 toward 0; for example maxAge 16 and age 8
                // give frame 3.
                this.setTextureIndex(7 - this.particleAge * 8 / this.particleMaxAge);
                this.move(this.motionX, this.motionY, this.motionZ);
                // An unchanged height after move means vertical motion was blocked, so horizontal
                // motion is boosted by 10%.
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

        // Ground friction on top of air damping: reached when on ground in the null branch, or
        // after the first tick in the other branch.
        this.motionX *= (double)0.7F;
        this.motionZ *= (double)0.7F;
    }

    /**
     * Returns the exception unchanged so callers can write throw rethrow(e).
     */
    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }

    public static class DustFactory implements ParticleFactory {
        @Override
        public Particle createParticle(int id, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters) {
            // The speed arguments become red, green and blue, with scale 1.0.
            DustParticle particle = new DustParticle(worldIn, xCoordIn, yCoordIn, zCoordIn, (float)xSpeedIn, (float)ySpeedIn, (float)zSpeedIn);
            return particle;
        }
    }
}
