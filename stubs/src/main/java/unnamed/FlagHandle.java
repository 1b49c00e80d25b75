// Stand-in for the game engine's tameable animal that the entity render dispatcher draws with the wolf model.
package unnamed;

public class FlagHandle extends Animal {
    public FlagHandle(World world) {
        super(world);
    }
}
