// Stand-in for the game engine's portal placer of a world: no other dimension's world is made here, so no portal is
// built and an entity that travels stays where it was put.
package unnamed;

public class Teleporter {
    public void placeInPortal(Entity2 entity, float yaw) {
    }
}
