// Stand-in for the game engine's mushroom cow: a cow kind with its own renderer.
package unnamed;

public class Mooshroom extends Cow {
    public Mooshroom(World world) {
        super(world);
    }
}
