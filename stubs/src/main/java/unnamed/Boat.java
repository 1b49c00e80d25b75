// Stand-in for the game engine's boat.
package unnamed;

public class Boat extends Entity2 {
    public Boat(World world) {
        super(world);
    }
}
