// Stand-in for the game engine's snow golem.
package unnamed;

public class Snowman extends Mob2 {
    public Snowman(World world) {
        super(world);
    }
}
