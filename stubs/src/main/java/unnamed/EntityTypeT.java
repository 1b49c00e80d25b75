// Stand-in for the game engine's boat entity: a thin floating plant lets it pass through.
package unnamed;

public class EntityTypeT extends Entity2 {
    public EntityTypeT(World world) {
        super(world);
    }
}
