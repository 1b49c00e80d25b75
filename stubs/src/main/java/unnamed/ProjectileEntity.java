// Stand-in for the game engine's humanoid living entity drawn with the villager-style model (armour, held item, head).
package unnamed;

public class ProjectileEntity extends LivingEntity {
    public ProjectileEntity(World world) {
        super(world);
    }

    /** Its name tag shows when it carries a custom name. */
    public boolean shouldShowName() {
        return this.hasCustomName();
    }
}
