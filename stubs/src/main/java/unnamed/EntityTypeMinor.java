// Stand-in for the game engine's mob that the entity render dispatcher draws with the orbiting-rods model.
package unnamed;

public class EntityTypeMinor extends Mob2 {
    public EntityTypeMinor(World world) {
        super(world);
    }
}
