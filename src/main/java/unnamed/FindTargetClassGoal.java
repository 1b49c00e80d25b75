/*
 * Keeps the mob looking at a nearby entity of the configured class for a random 40 to 79 ticks.
 * shouldExecute rolls against chance on each call, then searches for a target. startExecuting
 * starts a countdown that updateTask lowers by one each call while aiming at the target's eyes.
 * continueExecuting ends the goal once the target dies, leaves range, or the countdown reaches
 * zero, and resetTask then clears the target.
 */
package unnamed;

public class FindTargetClassGoal extends Task {

    protected Mob3 mob;
    protected Entity2 target;
    protected float range;
    private int cooldown;
    /**
     * Probability that one shouldExecute call goes on to search; the default 0.02 passes about one
     * call in fifty.
     */
    private float chance;
    protected Class<? extends Entity2> targetClass;

    public FindTargetClassGoal(Mob3 mob, Class<? extends Entity2> targetClass, float range) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.range = range;
        this.chance = 0.02F;
        setMutexBits(2);
    }

    public FindTargetClassGoal(Mob3 mob, Class<? extends Entity2> targetClass, float range, float chance) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.range = range;
        this.chance = chance;
        setMutexBits(2);
    }

    @Override
    public boolean shouldExecute() {
        // nextFloat is in [0, 1), so a chance of 0 never searches and a chance of 1 or more always
        // does.
        if(mob.getRandom().nextFloat() >= this.chance)
        {
            return false;
        }
        if(mob.getAttackTarget() != null)
        {
            target = mob.getAttackTarget();
        }
        // Players are found with the closest-player query using range as radius; other classes are
        // searched in the bounding box grown by range horizontally and 3 vertically.
        if(targetClass == EntityPlayer.class)
        {
            target = mob.world.getClosestPlayer((Entity2) mob, (double) range);
        } else
        {
            target = mob.world.findNearestEntity(targetClass, mob.getBoundingBox().expand(range, 3D, range), mob);
        }
        return target != null;
    }

    @Override
    public boolean continueExecuting() {
        if(target.isAlive())
        {
            double d = mob.getDistanceSq(target);
            // Squared distances are compared, so with range 8 anything beyond a squared distance
            // of 64 ends the goal.
            if(d > (double)(range * range))
            {
                return false;
            }
        } else
        {
            return false;
        }
        return cooldown > 0;
    }

    @Override
    public void startExecuting() {
        // nextInt(40) yields 0 to 39, giving 40 to 79 ticks.
        cooldown = 40 + mob.getRandom().nextInt(40);
    }

    @Override
    public void resetTask() {
        target = null;
    }

    @Override
    public void updateTask() {
        // Adds the eye height to the target's feet Y so the mob looks at its eyes.
        mob.getLookHelper().setLookPosition(target.posX, target.posY + (double)target.getEyeHeight(), target.posZ, 10F, mob.getVerticalFaceSpeed());
        cooldown--;
    }
}
