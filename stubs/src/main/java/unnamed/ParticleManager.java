// Stand-in for the game engine's particle manager: makes a particle of a kind through the factory registered for it, ticks the live ones and draws them.
package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class ParticleManager {
    /** The debug screen's count of the particles alive. */
    public String getStatistics() {
        return String.valueOf(this.particles.size());
    }

    /** The particles' vertex format, in the order a particle writes its quad: position, texture, colour, light. */
    private static final VertexAttributes FORMAT = new VertexAttributes().add(RenderState.positionFormat).add(RenderState.uvFormat)
            .add(RenderState.colorFormat).add(RenderState.shortUvFormat);
    private final Map<ParticleType, ParticleFactory> factories = new EnumMap<>(ParticleType.class);
    private final List<Particle> particles = new ArrayList<>();

    public ParticleManager() {
        this.registerFactory(ParticleType.DRIP_WATER, new SplashParticle.SplashFactory());
        this.registerFactory(ParticleType.DRIP_LAVA, new SplashParticle.DeepSplashFactory());
        this.registerFactory(ParticleType.BARRIER, new SpriteParticle.Factory());
        this.registerFactory(ParticleType.FLAME, new FadingParticle.Factory());
        this.registerFactory(ParticleType.HEART, new SmokeParticle2.SmokeFactory());
        this.registerFactory(ParticleType.PORTAL, new ArcParticle.Factory());
        this.registerFactory(ParticleType.REDSTONE, new DustParticle.DustFactory());
        this.registerFactory(ParticleType.SMOKE_NORMAL, new SparkParticle2.SparkFactory());
        this.registerFactory(ParticleType.EXPLOSION_HUGE, new ExplosionParticle.ExplosionFactory());
        this.registerFactory(ParticleType.EXPLOSION_NORMAL, new FlameParticle.FlameFactory());
        this.registerFactory(ParticleType.WATER_WAKE, new SmokeParticle3.SmokeFactory());
        this.registerFactory(ParticleType.SPELL_WITCH, new RainParticle.RandomTintFactory());
        this.registerFactory(ParticleType.SNOWBALL, new SparkParticle.Factory());
        this.registerFactory(ParticleType.ENCHANTMENT_TABLE, new TrailParticle.Factory());
        this.registerFactory(ParticleType.BLOCK_DUST, new LootDrop.Factory());
    }

    public void registerFactory(ParticleType type, ParticleFactory factory) {
        this.factories.put(type, factory);
    }

    /** Makes and keeps the particle of this kind; a kind with no factory makes none. */
    public Particle spawnEffectParticle(ParticleType type, World world, double x, double y, double z, double vx, double vy, double vz, int... data) {
        ParticleFactory factory = this.factories.get(type);
        if (factory == null) {
            return null;
        }
        Particle particle = factory.createParticle(type.ordinal(), world, x, y, z, vx, vy, vz, data);
        if (particle != null) {
            this.particles.add(particle);
        }
        return particle;
    }

    /** A block broken at the position bursts into dust of its state: four by four by four specks flying out from its centre. */
    public void addBlockDestroyEffects(World world, BlockPos pos, BlockState state) {
        if (state.getBlock().getMaterial() == Material.AIR) {
            return;
        }
        int id = Block3.getStateId(state);
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 4; ++j) {
                for (int k = 0; k < 4; ++k) {
                    double x = (i + 0.5D) / 4.0D;
                    double y = (j + 0.5D) / 4.0D;
                    double z = (k + 0.5D) / 4.0D;
                    this.spawnEffectParticle(ParticleType.BLOCK_DUST, world, pos.getX() + x, pos.getY() + y, pos.getZ() + z, x - 0.5D, y - 0.5D, z - 0.5D, id);
                }
            }
        }
    }

    /** Ticks every particle and drops those that died. */
    public void updateEffects() {
        for (int i = 0; i < this.particles.size(); ++i) {
            this.particles.get(i).tick();
        }
        this.particles.removeIf(p -> !p.isAlive());
    }

    /** Draws the particles as quads facing the viewer. */
    public void renderParticles(Entity2 view, float partialTicks) {
        this.putParticles(Tessellator.getInstance().getBuffer(), view, partialTicks);
        Tessellator.getInstance().draw();
    }

    /** Puts the particles' quads into the buffer, facing the viewer and placed relative to its eyes. */
    public void putParticles(VertexBuilder buffer, Entity2 view, float partialTicks) {
        float yaw = (float) Math.toRadians(view.rotationYaw);
        float pitch = (float) Math.toRadians(view.rotationPitch);
        float rotX = (float) Math.cos(yaw);
        float rotZ = (float) Math.cos(pitch);
        float rotYZ = (float) (-Math.sin(yaw) * Math.sin(pitch));
        float rotXY = (float) Math.sin(yaw);
        float rotXZ = (float) (Math.cos(yaw) * Math.sin(pitch));
        Particle.cameraX = view.prevPosX + (view.posX - view.prevPosX) * partialTicks;
        Particle.cameraY = view.prevPosY + (view.posY - view.prevPosY) * partialTicks + view.getEyeHeight();
        Particle.cameraZ = view.prevPosZ + (view.posZ - view.prevPosZ) * partialTicks;
        buffer.begin(GL11.GL_QUADS, FORMAT);
        for (Particle particle : this.particles) {
            particle.render(buffer, view, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
        }
    }

    public List<Particle> getParticles() {
        return this.particles;
    }
}
