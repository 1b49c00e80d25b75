// Stand-in for the game engine's creeper mob, named in biome spawn lists.
package unnamed;

public class EntityCreeper extends Mob3 {
    public EntityCreeper(World world) {
        super(world);
    }
}
