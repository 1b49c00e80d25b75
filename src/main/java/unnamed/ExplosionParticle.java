/*
 * Acts as an invisible emitter: each tick it scatters six large explosion particles in a cube
 * around its position, passing its age fraction along, and it removes itself once its tick count
 * reaches maxAge.
 */
package unnamed;

/**
 * Emits large explosion particles around itself for a few ticks, then removes itself.
 */
public class ExplosionParticle extends Particle {
    private int ticks;
    private int maxAge = 8;
    protected ExplosionParticle(World world, double x, double y, double z, double dx, double dy, double dz) {
        // The given velocity is dropped, so the emitter starts at rest.
        super(world, x, y, z, 0, 0, 0);
    }

    @Override
    public void tick() {
        for(int i = 0; i < 6; ++i) {
            // The difference of two uniform draws times 4 spreads the offsets over -4 to 4, peaked
            // at zero.
            double px = this.posX + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
            double py = this.posY + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
            double pz = this.posZ + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
            // The fourth argument rises 0/8, 1/8 ... 7/8 over the eight ticks.
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, px, py, pz, (float) this.ticks / (float) this.maxAge, 0.0D, 0.0D);
        }

        ++this.ticks;
        if (this.ticks == this.maxAge) {
            this.remove();
        }
    }

    @Override
    public int getFXLayer() {
        return 1;
    }

    @Override
    public void render(VertexBuilder renderer, Entity2 camera, float partialTick, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) { }

    public static class ExplosionFactory implements ParticleFactory {
        @Override
        public Particle createParticle(int type, World world, double x, double y, double z, double dx, double dy, double dz, int... data) {
            return new ExplosionParticle(world, x, y, z, dx, dy, dz);
        }
    }
}
