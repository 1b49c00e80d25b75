/*
 * Walks a mob back toward the position getTarget returns while isInRange is false. shouldExecute
 * asks Navigator2.randomPositionTowards for a point toward that position, passing 16 and 7, and
 * keeps it in x, y and z; startExecuting then sends the navigator there at the given speed, and
 * the task runs until the path is done.
 */
package unnamed;

/** AI task: a mob that has strayed out of its home range walks back toward the home position. */
public class SpeedBehavior extends Task {
    private final Mob mob;
    private final double speed;
    private double x;
    private double y;
    private double z;

    public SpeedBehavior(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() {
        if (this.mob.isInRange()) {
            return false;
        }
        BlockPos home = this.mob.getTarget();
        Vec3 pos = Navigator2.randomPositionTowards(this.mob, 16, 7, new Vec3(home.getX(), home.getY(), home.getZ()));
        if (pos == null) {
            return false;
        }
        this.x = pos.x;
        this.y = pos.y;
        this.z = pos.z;
        return true;
    }

    @Override
    public boolean continueExecuting() {
        return !this.mob.getNavigator().isPathDone();
    }

    @Override
    public void startExecuting() {
        this.mob.getNavigator().moveTo(this.x, this.y, this.z, this.speed);
    }
}
