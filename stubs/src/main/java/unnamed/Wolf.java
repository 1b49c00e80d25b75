// Stand-in for the game engine's wolf: a breeding animal.
package unnamed;

public class Wolf extends Animal {
    public Wolf(World world) {
        super(world);
    }
}
