// Stand-in for the game engine's weather effect base: an entity of the sky's weather (a lightning bolt) that the world keeps apart from the others.
package unnamed;

public abstract class MobEntity extends Entity2 {
    public MobEntity(World world) {
        super(world);
    }
}
