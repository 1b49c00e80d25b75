package unnamed;

/** AI goal: a tamed mob that its owner told to sit stops walking and sits until told otherwise or hurt. */
public class SitGoal extends Task {
    private final MobBase mob;
    private boolean sitting;

    public SitGoal(MobBase mob) {
        this.mob = mob;
        this.setMutexBits(5);
    }

    @Override
    public boolean shouldExecute() {
        return this.mob.isTamed() && !this.mob.isInWater() && this.mob.onGround && this.sitting;
    }

    @Override
    public void startExecuting() {
        this.mob.getNavigator().stop();
        this.mob.setSitting(true);
    }

    @Override
    public void resetTask() {
        this.mob.setSitting(false);
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }
}
