/*
 * Draws a particle whose position follows a fixed curve from the spawn point plus the given
 * velocity back to the spawn point, ending 1.0 higher. The constructor stores the spawn point and
 * picks shade, size and a lifetime of 40 to 49 ticks. tick derives the position from the age
 * alone, so the motion fields act as a fixed offset rather than a per-tick velocity. render and
 * both brightness methods scale size and light by the age fraction.
 */
package unnamed;

public class ArcParticle extends Particle {
   private float baseAlpha;
   private double startX;
   private double startY;
   private double startZ;

   protected ArcParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, vx, vy, vz);
      this.motionX = vx;
      this.motionY = vy;
      this.motionZ = vz;
      this.posX = this.startX = x;
      this.posY = this.startY = y;
      this.posZ = this.startZ = z;
      float shade = Random2.nextFloat() * 0.6f + 0.4f;
      this.particleScale = Random2.nextFloat() * 0.2f + 0.5f;
      // baseAlpha keeps the starting size, and render recomputes particleScale from it every
      // frame.
      this.baseAlpha = this.particleScale;
      this.particleRed = this.particleGreen = this.particleBlue = 1.0f * shade;
      this.particleGreen *= 0.3f;
      this.particleBlue *= 0.9f;
      this.particleMaxAge = (int)(Math.random() * 10.0) + 40;
      this.collide = true;
      this.setTextureIndex((int)(Math.random() * 8.0));
   }

   @Override
   public void render(VertexBuilder buffer, Entity2 entity, float partialTicks, float rotX, float rotZ, float rotXZ, float rotYZ, float rotXY) {
      // Size is baseAlpha × (1 − remaining²), so it is 0 at spawn and 0.75 of baseAlpha at half
      // life.
      float remaining = 1.0f - ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge;
      this.particleScale = this.baseAlpha * (1.0f - remaining * remaining);
      super.render(buffer, entity, partialTicks, rotX, rotZ, rotXZ, rotYZ, rotXY);
   }

   @Override
   public int getBrightnessForRender(float partialTicks) {
      Entity2[] sprites = ArrayHelper.getSprites();
      int worldBrightness = super.getBrightnessForRender(partialTicks);
      // After the two squarings fade is (age / maxAge)^4, and times 240 it is added to the upper
      // packed byte.
      float fade = (float)this.particleAge / (float)this.particleMaxAge;
      fade *= fade;
      fade *= fade;
      int j = worldBrightness & 0xFF;
      int k = (worldBrightness >> 16 & 0xFF) + (int)(fade * 15.0f * 16.0f);
      // With a sprite array present, the low byte is dropped and the uncapped upper value is ORed
      // with 240.
      if (sprites != null) {
         return k | 240;
      } else {
         if (k > 240) {
            k = 240;
         }

         return j | k << 16;
      }
   }

   @Override
   public float getBrightness(float partialTicks) {
      float brightness = super.getBrightness(partialTicks);
      float fade = (float)this.particleAge / (float)this.particleMaxAge;
      // This blends world brightness toward 1 by (age / maxAge)^4. At half life that is 0.0625,
      // giving brightness × 0.9375 + 0.0625.
      return brightness * (1f - (fade *= fade * fade * fade)) + fade;
   }

   @Override
   public void tick() {
      Entity2[] sprites = ArrayHelper.getSprites();
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      float p = (float)this.particleAge / (float)this.particleMaxAge;
      // p = 1 + t − 2t² for t = age / maxAge. It is 1 at t 0 and t 0.5, peaks at 1.125 at t 0.25
      // and is 0 at t 1, so the particle overshoots its offset before returning.
      p = 1.0f - (-p + p * p * 2.0f);
      this.posX = this.startX + this.motionX * p;
      this.posY = this.startY + this.motionY * p + (1.0f - p);
      this.posZ = this.startZ + this.motionZ * p;
      // Because || short-circuits, a non-null sprite array removes the particle without advancing
      // its age.
      if (sprites != null || this.particleAge++ >= this.particleMaxAge) {
         this.remove();
      }
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle createParticle(
         int id, World world, double x, double y, double z, double vx, double vy, double vz, int... args
      ) {
         return new ArcParticle(world, x, y, z, vx, vy, vz);
      }
   }
}
