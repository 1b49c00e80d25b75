// Stand-in for the game engine's creeper mob, named in biome spawn lists.
package unnamed;

public class Creeper extends Mob3 {
    /** Fuse ticks now and at the last tick, read by the swelling model. */
    public int lastActiveTime, timeSinceIgnited;
    public Creeper(World world) {
        super(world);
    }
}
