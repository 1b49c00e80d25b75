// Stand-in for the game engine's small mob that a thrown pearl may leave where its thrower lands.
package unnamed;

public class LightningBolt extends Mob2 {
    public LightningBolt(World world) {
        super(world);
    }
}
