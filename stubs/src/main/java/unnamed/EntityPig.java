// Stand-in for the game engine's pig mob, named in biome spawn lists.
package unnamed;

public class EntityPig extends Mob3 {
    public EntityPig(World world) {
        super(world);
    }
}
