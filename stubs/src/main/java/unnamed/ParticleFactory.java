// Stand-in for the game engine's particle factory: makes the particle of one kind at a place with a speed.
package unnamed;

public interface ParticleFactory {
    Particle createParticle(int id, World world, double x, double y, double z, double vx, double vy, double vz, int... args);
}
