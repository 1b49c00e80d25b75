// Stand-in for the game engine's monster that the entity render dispatcher names Exploder; only its class is used.
package unnamed;

public class Exploder extends Mob2 {
    public Exploder(World world) {
        super(world);
    }
}
