// Stand-in for the game engine's enderman: the monster that arrows pass by without burning or sticking.
package unnamed;

public class EntityEnderman extends Mob2 {
    public EntityEnderman(World world) {
        super(world);
    }
}
