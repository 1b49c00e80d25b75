package unnamed;

/**
 * AI goal: a mob flees the nearest entity of a class that comes within the given distance. It runs to
 * a random spot on the far side, at the far speed, and at the near speed once the threat is within 7 blocks.
 */
public class AvoidEntityGoal<T extends Entity2> extends Task {
    private final Mob mob;
    private final Class<T> avoidClass;
    private final float distance;
    private final double farSpeed;
    private final double nearSpeed;
    private T closest;

    public AvoidEntityGoal(Mob mob, Class<T> avoidClass, float distance, double farSpeed, double nearSpeed) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.distance = distance;
        this.farSpeed = farSpeed;
        this.nearSpeed = nearSpeed;
        this.setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() {
        this.closest = this.mob.world.findNearestEntity(this.avoidClass,
                this.mob.getBoundingBox().expand(this.distance, 3.0D, this.distance), this.mob);
        if (this.closest == null || this.closest.getDistanceSq(this.mob) > this.distance * this.distance) {
            return false;
        }
        Vec3 away = new Vec3(2 * this.mob.posX - this.closest.posX, this.mob.posY, 2 * this.mob.posZ - this.closest.posZ);
        Vec3 pos = Navigator2.randomPositionTowards(this.mob, 16, 7, away);
        if (pos == null || this.closest.getDistanceSq(pos.x, pos.y, pos.z) < this.closest.getDistanceSq(this.mob)) {
            return false;
        }
        return this.mob.getNavigator().moveTo(pos.x, pos.y, pos.z, this.farSpeed);
    }

    @Override
    public boolean continueExecuting() {
        return !this.mob.getNavigator().isPathDone();
    }

    @Override
    public void resetTask() {
        this.closest = null;
    }

    @Override
    public void updateTask() {
        boolean near = this.closest != null && this.mob.getDistanceSq(this.closest) < 49.0D;
        this.mob.getNavigator().setSpeed(near ? this.nearSpeed : this.farSpeed);
    }
}
