// Stand-in for the game engine's guardian monster.
package unnamed;

public class Guardian extends Mob2 {
    public Guardian(World world) {
        super(world);
    }
}
