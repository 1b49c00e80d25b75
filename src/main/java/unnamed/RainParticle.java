/*
 * Particle that drifts slowly upward with drag and steps through texture frames counting down from
 * stageOffset + 7. The constructor replaces the horizontal velocity with a value in (−0.5, 0.5]
 * from a shared Random and scales the vertical motion by 0.2. The factories differ only in the
 * frame base, the scale and the color, and two of them reuse the velocity arguments as RGB values.
 * When a sprite array is present, the constructor stops before setting scale, lifetime and
 * collision, and tick only counts age and damps horizontal motion.
 */
package unnamed;

import java.util.Random;

public class RainParticle extends Particle {
   private static final Random random = new Random();
   /**
    * This is the base texture index, to which tick adds 7 − age × 8 / maxAge. It defaults to 128,
    * and two factories set it to 144.
    */
   private int stageOffset = 128;

   protected RainParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, 0.5 - random.nextDouble(), vy, 0.5 - random.nextDouble());
      Entity2[] sprites = ArrayHelper.getSprites();
      this.motionY *= 0.2f;
      if (sprites != null) {
         return;
      }

      // The random horizontal motion is cut to a tenth only when no horizontal velocity was
      // requested.
      if (vx == 0.0 && vz == 0.0) {
         this.motionX *= 0.1f;
         this.motionZ *= 0.1f;
      }

      this.particleScale *= 0.75f;
      // The divisor lies in [0.2, 1), so the lifetime is 8..40 ticks.
      this.particleMaxAge = (int)(8.0 / (Math.random() * 0.8 + 0.2));
      this.collide = false;
   }

   @Override
   public void render(VertexBuilder buffer, Entity2 entity, float partialTicks, float rotX, float rotZ, float rotXZ, float rotYZ, float rotXY) {
      float progress = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge;
      progress = MathUtil.clamp(progress * 32.0f, 0.0f, 1.0f);
      super.render(buffer, entity, partialTicks, rotX, rotZ, rotXZ, rotYZ, rotXY);
   }

   @Override
   public void tick() {
      Entity2[] sprites = ArrayHelper.getSprites();
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      int age = this.particleAge++;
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

      // Integer division picks the frame. With maxAge 16, age 1 gives offset + 7 and age 8 gives
      // offset + 3.
      this.setTextureIndex(this.stageOffset + (7 - this.particleAge * 8 / this.particleMaxAge));
      this.motionY += 0.004;
      this.move(this.motionX, this.motionY, this.motionZ);
      // When move left the height unchanged, horizontal speed grows by 10% before the drag is
      // applied.
      if (this.posY == this.prevPosY) {
         this.motionX *= 1.1;
         this.motionZ *= 1.1;
      }

      this.motionX *= 0.96f;
      this.motionY *= 0.96f;
      this.motionZ *= 0.96f;
      if (!this.onGround) {
         return;
      }

      this.motionX *= 0.7f;
      this.motionZ *= 0.7f;
   }

   public void setStageOffset(int stageOffset) {
      this.stageOffset = stageOffset;
   }

   public static class OffsetFactory implements ParticleFactory {
      @Override
      public Particle createParticle(
         int id, World world, double x, double y, double z, double vx, double vy, double vz, int... args
      ) {
         RainParticle particle = new RainParticle(world, x, y, z, vx, vy, vz);
         particle.setStageOffset(144);
         return particle;
      }
   }

   public static class RandomTintFactory implements ParticleFactory {
      @Override
      public Particle createParticle(
         int id, World world, double x, double y, double z, double vx, double vy, double vz, int... args
      ) {
         RainParticle particle = new RainParticle(world, x, y, z, vx, vy, vz);
         particle.setStageOffset(144);
         // shade = nextFloat × 0.5 + 0.35 scales red and blue, and green stays zero.
         float shade = world.rand.nextFloat() * 0.5f + 0.35f;
         particle.setColor(1f * shade, 0f * shade, 1f * shade);
         return particle;
      }
   }

   public static class ScaledTintedFactory implements ParticleFactory {
      @Override
      public Particle createParticle(
         int id, World world, double x, double y, double z, double vx, double vy, double vz, int... args
      ) {
         Particle particle = new RainParticle(world, x, y, z, vx, vy, vz);
         particle.setScale(0.15f);
         // Here the velocity arguments double as RGB. The constructor used only vy as motion, and
         // vx and vz only for its zero check.
         particle.setColor((float)vx, (float)vy, (float)vz);
         return particle;
      }
   }

   public static class SimpleFactory implements ParticleFactory {
      @Override
      public Particle createParticle(
         int id, World world, double x, double y, double z, double vx, double vy, double vz, int... args
      ) {
         return new RainParticle(world, x, y, z, vx, vy, vz);
      }
   }

   public static class TintedFactory implements ParticleFactory {
      @Override
      public Particle createParticle(
         int id, World world, double x, double y, double z, double vx, double vy, double vz, int... args
      ) {
         Particle particle = new RainParticle(world, x, y, z, vx, vy, vz);
         particle.setColor((float)vx, (float)vy, (float)vz);
         return particle;
      }
   }
}
