// Stand-in for the game engine's skeleton mob, named in biome spawn lists.
package unnamed;

public class EntitySkeleton extends Mob3 {
    public EntitySkeleton(World world) {
        super(world);
    }
}
