// Stand-in for the game engine's zombie monster: it wanders, and goes for the nearest player (or what hurt it) and hits it.
package unnamed;

public class Zombie extends Mob2 {
    public Zombie(World world) {
        super(world);
        this.goalSelector.addGoal(2, new RandomLookGoal(this));
        this.goalSelector.addGoal(7, new PanicGoal(this, 1.0D));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, true));
        this.targetSelector.addGoal(2, new NearestTargetGoal2<>(this, EntityPlayer.class, true));
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.23D);
    }
}
