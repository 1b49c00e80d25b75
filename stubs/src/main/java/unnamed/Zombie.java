// Stand-in for the game engine's zombie monster.
package unnamed;

public class Zombie extends Mob2 {
    public Zombie(World world) {
        super(world);
    }
}
