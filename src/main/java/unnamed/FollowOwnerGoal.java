/*
 * Makes a tamed, non-sitting mob walk after a favored player. shouldExecute stores the first
 * favored player who is at least minDist away as owner, startExecuting sends the navigator toward
 * that owner, continueExecuting keeps it going, and resetTask clears the owner and stops the
 * navigator.
 */
package unnamed;

/** AI goal: a tamed mob that is not sitting walks after its owner once it is farther than minDist, until within maxDist. */
public class FollowOwnerGoal extends Task {
    private final MobBase mob;
    private final double speed;
    private final float minDist;
    private final float maxDist;
    private EntityPlayer owner;

    public FollowOwnerGoal(MobBase mob, double speed, float minDist, float maxDist) {
        this.mob = mob;
        this.speed = speed;
        this.minDist = minDist;
        this.maxDist = maxDist;
        this.setMutexBits(3);
    }

    @Override
    public boolean shouldExecute() {
        if (!this.mob.isTamed() || this.mob.isSitting()) {
            return false;
        }
        for (EntityPlayer player : this.mob.world.playerEntities) {
            // Squared distances are compared, so no square root is needed: with minDist 10, a
            // player at squared distance 100 or more qualifies.
            if (this.mob.isFavoredPlayer(player) && this.mob.getDistanceSq(player) >= this.minDist * this.minDist) {
                this.owner = player;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean continueExecuting() {
        // Relies on owner having been set by shouldExecute, which happens before this runs. The
        // task stops once the path is done, the mob sits, or the owner is within maxDist.
        return !this.mob.getNavigator().isPathDone() && !this.mob.isSitting()
                && this.mob.getDistanceSq(this.owner) > this.maxDist * this.maxDist;
    }

    @Override
    public void startExecuting() {
        this.mob.getNavigator().moveToEntity(this.owner, this.speed);
    }

    @Override
    public void resetTask() {
        this.owner = null;
        this.mob.getNavigator().stop();
    }
}
