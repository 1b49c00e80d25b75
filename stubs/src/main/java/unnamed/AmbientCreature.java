// Stand-in for the game engine's ambient creature base: a harmless mob that lives around the player (bats).
package unnamed;

public abstract class AmbientCreature extends Mob3 {
    public AmbientCreature(World world) {
        super(world);
    }
}
