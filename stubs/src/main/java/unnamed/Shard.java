// Stand-in for the game engine's dragon, whose death the light-beam layer draws; age counts the ticks of its death.
package unnamed;

public class Shard extends Mob2 {
    public int age;

    public Shard(World world) {
        super(world);
    }
}
