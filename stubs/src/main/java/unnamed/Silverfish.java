// Stand-in for the game engine's silverfish monster.
package unnamed;

public class Silverfish extends Mob2 {
    public Silverfish(World world) {
        super(world);
    }
}
