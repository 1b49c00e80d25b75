/*
 * Block-dust particle that keeps exactly the velocity it was created with. Its factory reads the
 * block state from the first extra argument and creates nothing for blocks whose render type is
 * -1.
 */
package unnamed;

public class LootDrop extends BlockDustParticle {
    protected LootDrop(World world, double x, double y, double z, double motionX, double motionY, double motionZ, BlockState state) {
        super(world, x, y, z, motionX, motionY, motionZ, state);
        // The given velocity is set again after the base constructor, which may have changed it.
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
    }

    public static class Factory implements ParticleFactory {
        @Override
        public Particle createParticle(int particleID, World world, double x, double y, double z, double vX, double vY, double vZ, int... meta) {
            // meta must contain at least one value, the block state id.
            BlockState state = Block3.getStateById(meta[0]);
            if (state.getBlock().getRenderType() == -1)
                return null;
            return (new LootDrop(world, x, y, z, vX, vY, vZ, state)).initTint();
        }
    }
}
