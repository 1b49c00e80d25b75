// Stand-in for the game engine's wither boss.
package unnamed;

public class Wither extends Mob2 {
    public Wither(World world) {
        super(world);
    }
}
