// Stand-in for the game engine's dragon, the boss that the end's decorator puts at the origin.
package unnamed;

public class Shard extends LivingEntity {
    public Shard(World world) {
        super(world);
    }
}
