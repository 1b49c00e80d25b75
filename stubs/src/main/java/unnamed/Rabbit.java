// Stand-in for the game engine's rabbit: a breeding animal.
package unnamed;

public class Rabbit extends Animal {
    public Rabbit(World world) {
        super(world);
    }
}
