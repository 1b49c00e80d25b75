/*
 * Particle that starts at the spawn point plus the given velocity and slides back toward the spawn
 * point while sinking by up to 1.2, over 30 to 39 ticks. tick derives the position from the age
 * alone, so the motion fields serve as a fixed offset. Both brightness methods raise the light by
 * (age / maxAge)^4. The texture index is picked at random from 225 to 250.
 */
package unnamed;

public class TrailParticle extends Particle {
	private float baseAlpha;
	private double startX, startY, startZ;

	protected TrailParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
		super(world, x, y, z, vx, vy, vz);
		this.motionX = vx;
		this.motionY = vy;
		this.motionZ = vz;
		this.startX = x;
		this.startY = y;
		this.startZ = z;
		// The previous positions equal the start position, so the first frame does not interpolate
		// from anywhere else.
		prevPosX = posX = x + vx;
		prevPosY = posY = y + vy;
		prevPosZ = posZ = z + vz;
		float shade = Random2.nextFloat() * 0.6F + 0.4F;

		particleScale = Random2.nextFloat() * 0.5F + 0.2F;
		baseAlpha = particleScale;

		particleRed = particleGreen = particleBlue = 1.0F * shade;
		particleGreen *= 0.9F;
		particleBlue *= 0.9F;
		particleMaxAge = (int)(Math.random() * 10.0D) + 30;
		collide = true;
		setTextureIndex((int)(Math.random() * 26.0D + 1.0D + 224.0D));
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		Entity2[] sprites = ArrayHelper.getSprites();
		int worldBrightness = super.getBrightnessForRender(partialTicks);
		float fade = (float)this.particleAge / (float)this.particleMaxAge;
		fade *= fade;
		fade *= fade;
		int blockLight = worldBrightness & 0xFF;
		// The fade term, up to 240, is added to the upper packed byte, and the sprite branch
		// returns it uncapped and ORed with 240.
		int skyLight = (worldBrightness >> 16 & 0xFF) + (int)(fade * 15.0F * 16.0F);
		if (sprites != null) {
			return skyLight | 240;
		} else {
			if (skyLight > 240) {
				skyLight = 240;
			}

			return blockLight | skyLight << 16;
		}
	}

	@Override
	public float getBrightness(float partialTicks) {
		float brightness = super.getBrightness(partialTicks);
		float fade = (float)this.particleAge / (float)this.particleMaxAge;
		fade *= fade;
		return brightness * (1.0F - (fade *= fade)) + fade;
	}

	@Override
	public void tick() {
		this.prevPosX = this.posX;
		Entity2[] sprites = ArrayHelper.getSprites();
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		float remaining = 1.0F - (float)this.particleAge / (float)this.particleMaxAge;
		float elapsed = 1.0F - remaining;
		float elapsedSq = elapsed * elapsed;
		// inv is elapsed^4, which is 0.0625 at half life. At that point y has dropped by 0.075,
		// and by the end it has dropped by 1.2.
		float inv = elapsedSq * elapsedSq;
		this.posX = this.startX + this.motionX * remaining;
		this.posY = this.startY + this.motionY * remaining - inv * 1.2F;
		this.posZ = this.startZ + this.motionZ * remaining;
		// Because || short-circuits, a non-null sprite array removes the particle without
		// advancing its age.
		if (sprites != null || this.particleAge++ >= this.particleMaxAge) {
			this.remove();
		}
	}

	public static class Factory implements ParticleFactory {
		@Override
		public Particle createParticle(
			int id, World world, double x, double y, double z, double vx, double vy, double vz, int... args
		) {
			return new TrailParticle(world, x, y, z, vx, vy, vz);
		}
	}
}
