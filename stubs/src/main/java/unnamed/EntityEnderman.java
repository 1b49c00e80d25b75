// Stand-in for the game engine's enderman: the monster that arrows pass by without burning or sticking.
package unnamed;

public class EntityEnderman extends Mob2 {
    /** The block this enderman carries, and whether it is attacking (its renderer shakes it then). */
    private final CarriedBlock blockData = new CarriedBlock();
    private boolean aiming;

    public EntityEnderman(World world) {
        super(world);
    }

    public CarriedBlock getBlockData() {
        return this.blockData;
    }

    public boolean isAiming() {
        return this.aiming;
    }
}
