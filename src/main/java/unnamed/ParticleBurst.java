/*
 * An invisible emitter follows a source entity and sprays a chosen particle type from around the
 * entity's middle for a few ticks, then removes itself. The constructor runs tick once, so the
 * first batch appears at creation, and spawned counts tick calls toward burstCount.
 */
package unnamed;

public class ParticleBurst extends Particle {
    private Entity2 source;
    private int spawned;
    private int burstCount;
    private ParticleType particleType;

    public ParticleBurst(World world, Entity2 source, ParticleType particleType) {
        // Starts at the vertical center of the source's bounding box and moves with the source.
        super(world, source.posX, source.getBoundingBox().minY + source.height / 2.0F, source.posZ, source.motionX, source.motionY, source.motionZ);
        this.source = source;
        this.burstCount = 3;
        this.particleType = particleType;
        this.tick();
    }

    @Override
    public void render(VertexBuilder worldrendererIn, Entity2 entityIn, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
    }

    @Override
    public void tick() {
        Entity2[] entities = ArrayHelper.getEntities();
        int i = 0;
        while(true) {
            if (i < 16) {
                // Random points in the cube [-1, 1); only those inside the unit sphere spawn, so a
                // batch has at most 16 particles. The offsets use a quarter of the entity's width
                // and height and are read each tick, so the burst tracks the source.
                double x = this.random.nextFloat() * 2.0F - 1.0F;
                double y = this.random.nextFloat() * 2.0F - 1.0F;
                double z = this.random.nextFloat() * 2.0F - 1.0F;
                if (entities == null) {
                    if (x * x + y * y + z * z <= 1.0D) {
                        double x1 = this.source.posX + x * this.source.width / 4.0D;
                        double y1 = this.source.getBoundingBox().minY + this.source.height / 2.0F + y * this.source.height / 4.0D;
                        double z1 = this.source.posZ + z * this.source.width / 4.0D;
                        this.world.spawnParticle(this.particleType, false, x1, y1, z1, x, y + 0.2D, z);
                    }

                    ++i;
                    continue;
                }
            }

            try {
                ++this.spawned;
                // With burstCount 3, the constructor's tick and one later tick spawn batches, and
                // the third call also spawns before removing the emitter. When getEntities() is
                // non-null nothing spawns and the first tick removes it.
                if (entities == null && this.spawned < this.burstCount) {
                    return;
                }
                break;
            } catch (WrappedException e) {
                throw rethrow(e);
            }
        }

        this.remove();
    }

    @Override
    public int getFXLayer() {
        return 3;
    }

    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }
}
