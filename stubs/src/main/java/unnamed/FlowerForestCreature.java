// Stand-in for the game engine's creature that the flower forest names in its spawn list.
package unnamed;

public class FlowerForestCreature extends Mob3 {
    public FlowerForestCreature(World world) {
        super(world);
    }
}
