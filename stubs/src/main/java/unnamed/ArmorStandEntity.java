// Stand-in for the game engine's armor stand entity: a stand that wears armor.
package unnamed;

public class ArmorStandEntity extends LivingEntity {
    public ArmorStandEntity(World world) {
        super(world);
    }
}
