// Stand-in for the game engine's cow: a breeding animal.
package unnamed;

public class Cow extends Animal {
    public Cow(World world) {
        super(world);
    }
}
