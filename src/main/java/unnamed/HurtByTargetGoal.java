/*
 * Starts when the mob's revenge timer differs from the value seen at its last start and the
 * revenge target passes canContinueTarget, then makes that attacker the mob's target. Recording
 * the timer at each start makes each new hurt trigger the goal only once.
 */
package unnamed;

/** AI target goal: the mob targets whoever last hurt it and, when it calls for help, so do its kind around it. */
public class HurtByTargetGoal extends AbstractTargetGoal {
    private final boolean callsForHelp;
    private int lastRevengeTimer = -1;

    public HurtByTargetGoal(Mob mob) {
        this(mob, false);
    }

    public HurtByTargetGoal(Mob mob, boolean callsForHelp) {
        super(mob, false);
        this.callsForHelp = callsForHelp;
        // Mutex bit 1 keeps this goal from running alongside other goals that use the same bit.
        this.setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() {
        return this.mob.getRevengeTimer() != this.lastRevengeTimer && this.canContinueTarget(this.mob.getRevengeTarget(), false);
    }

    @Override
    public void startExecuting() {
        LivingEntity attacker = this.mob.getRevengeTarget();
        this.mob.setTarget(attacker);
        this.lastRevengeTimer = this.mob.getRevengeTimer();
        if (this.callsForHelp) {
            double range = this.getFollowDistance();
            // Helpers are searched in a one-block box at the mob, grown by the follow distance
            // horizontally and by 10 vertically.
            BoundingBox area = new BoundingBox(this.mob.posX, this.mob.posY, this.mob.posZ, this.mob.posX + 1.0D, this.mob.posY + 1.0D, this.mob.posZ + 1.0D).expand(range, 10.0D, range);
            for (Mob other : this.mob.world.<Mob>getEntitiesOfClass(this.mob.getClass(), area)) {
                // Only mobs of this mob's class with no current target join in, never the mob
                // itself or the attacker.
                if (other != this.mob && other.getAttackTarget() == null && other != attacker) {
                    other.setTarget(attacker);
                }
            }
        }
    }
}
