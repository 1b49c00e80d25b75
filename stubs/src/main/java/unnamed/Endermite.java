// Stand-in for the game engine's endermite monster.
package unnamed;

public class Endermite extends Mob2 {
    public Endermite(World world) {
        super(world);
    }
}
