// Stand-in for the game engine's water creature base: a mob that lives in water (squids).
package unnamed;

public abstract class WaterCreature extends Mob3 {
    public WaterCreature(World world) {
        super(world);
    }
}
