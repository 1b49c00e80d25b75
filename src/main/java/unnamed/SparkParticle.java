/*
 * Particle that falls under gravity with 0.99 drag, reaches full size within the first 1/32 of its
 * life, and counts texture frames down from 7. The size argument, 1 by default, scales both the
 * drawn size and the 8..40 tick lifetime.
 */
package unnamed;

public class SparkParticle extends Particle {
   float baseAlpha;

   protected SparkParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
      this(world, x, y, z, vx, vy, vz, 1f);
   }

   protected SparkParticle(World world, double x, double y, double z, double vx, double vy, double vz, float size) {
      super(world, x, y, z, vx, vy, vz);
      // The inherited motion is kept at a tenth, and the given velocity is added to it.
      this.motionX *= 0.1f;
      this.motionY *= 0.1f;
      this.motionZ *= 0.1f;
      this.motionX += vx;
      this.motionY += vy;
      this.motionZ += vz;
      // Math.random() * 0.3 is below 0.3, so shade lies in (0.7, 1].
      float shade = 1f - (float)(Math.random() * 0.30000001192092896);
      this.particleRed = this.particleGreen = this.particleBlue = shade;
      this.particleScale *= 0.75f;
      this.particleScale *= size;
      this.baseAlpha = this.particleScale;
      this.particleMaxAge = (int)(8.0 / (Math.random() * 0.8 + 0.2));
      // The lifetime is truncated after scaling, so a base of 8 with size 0.5 gives 4 ticks.
      this.particleMaxAge = (int)(this.particleMaxAge * size);
      this.collide = false;
   }

   @Override
   public void render(VertexBuilder buffer, Entity2 entity, float partialTicks, float rotX, float rotZ, float rotXZ, float rotYZ, float rotXY) {
      float progress = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge;
      // progress × 32 clamps to 1 once 1/32 of the lifetime has passed, for example from age 1
      // when maxAge is 32.
      progress = MathUtil.clamp(progress * 32.0f, 0.0f, 1.0f);
      this.particleScale = this.baseAlpha * progress;
      super.render(buffer, entity, partialTicks, rotX, rotZ, rotXZ, rotYZ, rotXY);
   }

   @Override
   public void tick() {
      this.prevPosX = this.posX;
      Entity2[] sprites = ArrayHelper.getSprites();
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      int age = this.particleAge++;
      // In sprite mode only the age advances and horizontal motion is damped, and the first tick
      // skips even the damping.
      if (sprites != null) {
         if (age == 0) {
            return;
         }

         this.motionX *= 0.7f;
         this.motionZ *= 0.7f;
         return;
      }

      if (age >= this.particleMaxAge) {
         this.remove();
      }

      this.setTextureIndex(7 - this.particleAge * 8 / this.particleMaxAge);
      // Gravity is applied before move, so the updated vertical speed is used on this same tick.
      this.motionY -= 0.03;
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.99f;
      this.motionY *= 0.99f;
      this.motionZ *= 0.99f;
      if (!this.onGround) {
         return;
      }

      this.motionX *= 0.7f;
      this.motionZ *= 0.7f;
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle createParticle(
         int id, World world, double x, double y, double z, double vx, double vy, double vz, int... args
      ) {
         return new SparkParticle(world, x, y, z, vx, vy, vz);
      }
   }
}
