// Stand-in for the game engine's ghast monster.
package unnamed;

public class Ghast extends Mob2 {
    public Ghast(World world) {
        super(world);
    }
}
