// Stand-in for the game engine's thrown egg.
package unnamed;

public class ThrownEgg extends Entity2 {
    public ThrownEgg(World world) {
        super(world);
    }
}
