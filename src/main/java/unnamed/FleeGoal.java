package unnamed;

/** AI goal: a mob that has just been hurt, or is burning, runs to a random spot near it. */
public class FleeGoal extends Task {
    private final Mob mob;
    protected double speed;
    private double randPosX;
    private double randPosY;
    private double randPosZ;

    public FleeGoal(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() {
        if (this.mob.getRevengeTarget() == null && !this.mob.isBurning()) {
            return false;
        }
        Vec3 pos = Navigator2.findRandomPos(this.mob, 5, 4);
        if (pos == null) {
            return false;
        }
        this.randPosX = pos.x;
        this.randPosY = pos.y;
        this.randPosZ = pos.z;
        return true;
    }

    @Override
    public void startExecuting() {
        this.mob.getNavigator().moveTo(this.randPosX, this.randPosY, this.randPosZ, this.speed);
    }

    @Override
    public boolean continueExecuting() {
        return !this.mob.getNavigator().isPathDone();
    }
}
