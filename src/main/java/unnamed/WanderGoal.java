package unnamed;

/** AI goal: now and then an idle mob walks to a random spot near it. */
public class WanderGoal extends Task {
    protected final Mob mob;
    private final double speed;
    private final int chance;
    private double targetX;
    private double targetY;
    private double targetZ;

    public WanderGoal(Mob mob, double speed) {
        this(mob, speed, 120);
    }

    public WanderGoal(Mob mob, double speed, int chance) {
        this.mob = mob;
        this.speed = speed;
        this.chance = chance;
        this.setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() {
        return this.mob.getRandom().nextInt(this.chance) == 0 && this.findTarget(10, 7);
    }

    /** Picks a random spot within the given reach of the mob to walk to; false when none is found. */
    protected boolean findTarget(int horizontal, int vertical) {
        Vec3 pos = Navigator2.findRandomPos(this.mob, horizontal, vertical);
        if (pos == null) {
            return false;
        }
        this.targetX = pos.x;
        this.targetY = pos.y;
        this.targetZ = pos.z;
        return true;
    }

    @Override
    public boolean continueExecuting() {
        return !this.mob.getNavigator().isPathDone();
    }

    @Override
    public void startExecuting() {
        this.mob.getNavigator().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }
}
