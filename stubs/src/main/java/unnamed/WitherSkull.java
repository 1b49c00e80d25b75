// Stand-in for the game engine's wither skull projectile.
package unnamed;

public class WitherSkull extends Entity2 {
    public WitherSkull(World world) {
        super(world);
    }
}
