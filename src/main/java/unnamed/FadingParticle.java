/*
 * Spawns a white particle at a slightly jittered position that drifts with 0.96 air drag and extra
 * 0.7 horizontal friction on the ground. Over 12 to 44 ticks it shrinks to half its size while its
 * lighting is blended by age. render and both brightness methods derive their effect from (age +
 * partialTicks) / maxAge. When a sprite array is present, tick only counts age and damps
 * horizontal motion.
 */
package unnamed;

public class FadingParticle extends Particle {
   private float baseAlpha;

   protected FadingParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, vx, vy, vz);
      // The super constructor's motion is kept at 1%, and the given velocity is added on top.
      this.motionX = this.motionX * 0.01f + vx;
      this.motionY = this.motionY * 0.01f + vy;
      this.motionZ = this.motionZ * 0.01f + vz;
      this.posX += (Random2.nextFloat() - Random2.nextFloat()) * 0.05f;
      this.posY += (Random2.nextFloat() - Random2.nextFloat()) * 0.05f;
      this.posZ += (Random2.nextFloat() - Random2.nextFloat()) * 0.05f;
      this.baseAlpha = this.particleScale;
      this.particleRed = this.particleGreen = this.particleBlue = 1f;
      // Math.random() * 0.8 + 0.2 lies in [0.2, 1), so 8 divided by it truncates to 8..40 and the
      // lifetime is 12..44 ticks.
      this.particleMaxAge = (int)(8.0 / (Math.random() * 0.8 + 0.2)) + 4;
      this.collide = true;
      this.setTextureIndex(48);
   }

   @Override
   public void render(VertexBuilder buffer, Entity2 entity, float partialTicks, float rotX, float rotZ, float rotXZ, float rotYZ, float rotXY) {
      float progress = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge;
      // At the end of life progress is 1, so the size is half of baseAlpha.
      this.particleScale = this.baseAlpha * (1f - progress * progress * 0.5f);
      super.render(buffer, entity, partialTicks, rotX, rotZ, rotXZ, rotYZ, rotXY);
   }

   @Override
   public int getBrightnessForRender(float partialTicks) {
      float progress = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge;
      Entity2[] sprites = ArrayHelper.getSprites();
      progress = MathUtil.clamp(progress, 0.0f, 1.0f);
      int brightness = super.getBrightnessForRender(partialTicks);
      int blockLight = brightness & 0xFF;
      int skyLight = brightness >> 16 & 0xFF;
      // Block light (the low byte) grows by up to 240 as progress goes from 0 to 1. It is then
      // capped at 240, except when the sprite branch returns it uncapped.
      blockLight += (int)(progress * 15.0f * 16.0f);
      if (sprites != null) {
         return blockLight | 240;
      } else {
         if (blockLight > 240) {
            blockLight = 240;
         }

         return blockLight | skyLight << 16;
      }
   }

   @Override
   public float getBrightness(float partialTicks) {
      float progress = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge;
      progress = MathUtil.clamp(progress, 0.0f, 1.0f);
      // The result is 1 when progress is 0 and equals the world brightness when progress is 1.
      return super.getBrightness(partialTicks) * progress + (1f - progress);
   }

   @Override
   public void tick() {
      Entity2[] sprites = ArrayHelper.getSprites();
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      int age = this.particleAge++;
      if (sprites != null) {
         // On the first sprite-mode tick (age was 0) the motion is left untouched.
         if (age == 0) {
            return;
         }

         this.motionX *= 0.7f;
         this.motionZ *= 0.7f;
         return;
      }

      // Removal is requested, but the particle still moves and decays for this tick.
      if (age >= this.particleMaxAge) {
         this.remove();
      }

      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.96f;
      this.motionY *= 0.96f;
      this.motionZ *= 0.96f;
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
         return new FadingParticle(world, x, y, z, vx, vy, vz);
      }
   }
}
