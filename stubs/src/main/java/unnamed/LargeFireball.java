// Stand-in for the game engine's large fireball.
package unnamed;

public class LargeFireball extends Entity2 {
    public LargeFireball(World world) {
        super(world);
    }
}
