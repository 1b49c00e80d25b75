// Stand-in for the game engine's thrown experience bottle.
package unnamed;

public class EntityTypeLarge extends Entity2 {
    public EntityTypeLarge(World world) {
        super(world);
    }
}
