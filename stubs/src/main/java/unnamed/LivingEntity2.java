// Stand-in for the game engine's mob that the entity render dispatcher draws with the humanoid-head model.
package unnamed;

public class LivingEntity2 extends Mob2 {
    public LivingEntity2(World world) {
        super(world);
    }
}
