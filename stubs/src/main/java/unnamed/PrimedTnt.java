// Stand-in for the game engine's primed TNT.
package unnamed;

public class PrimedTnt extends Entity2 {
    public PrimedTnt(World world) {
        super(world);
    }
}
