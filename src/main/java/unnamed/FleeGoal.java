package unnamed;

/** AI goal: a mob that has just been hurt, or is burning, runs to a random spot near it, as WanderGoal walks. */
public class FleeGoal extends WanderGoal {
    public FleeGoal(Mob mob, double speed) {
        super(mob, speed);
    }

    @Override
    public boolean shouldExecute() {
        return (this.mob.getRevengeTarget() != null || this.mob.isBurning()) && this.findTarget(5, 4);
    }
}
