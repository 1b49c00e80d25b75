// Stand-in for the game engine's creature that the cold forests name in their spawn list.
package unnamed;

public class TallGrassCreature extends Mob3 {
    public TallGrassCreature(World world) {
        super(world);
    }
}
