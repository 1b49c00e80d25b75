// Stand-in for the game engine's block dust particle: a particle showing a piece of a block's texture, tinted like the block.
package unnamed;

public class BlockDustParticle extends Particle {
    protected final BlockState state;

    protected BlockDustParticle(World world, double x, double y, double z, double vx, double vy, double vz, BlockState state) {
        super(world, x, y, z, vx, vy, vz);
        this.state = state;
        this.gravity = 1.0f;
        this.particleRed = this.particleGreen = this.particleBlue = 0.6f;
        this.particleScale /= 2.0f;
    }

    /** Keeps the plain grey tint: this stand-in has no block colours. */
    public BlockDustParticle initTint() {
        return this;
    }

    @Override
    public int getFXLayer() {
        return 1;
    }
}
