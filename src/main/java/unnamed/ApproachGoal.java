/*
 * Makes a mob leap at its attack target. When Task.isNotInitialized() is true, shouldExecute
 * allows a start only if a target exists, its squared distance is from 4 to 16, the mob is on the
 * ground and a one-in-five roll passes. startExecuting then adds horizontal speed toward the
 * target and sets vertical speed to speed, and continueExecuting keeps the task running while the
 * mob is off the ground.
 */
package unnamed;

public class ApproachGoal extends Task
{
    Mob3 mob;
    LivingEntity target;
    float speed;

    public ApproachGoal(Mob3 mob, float speed)
    {
        this.mob = mob;
        this.speed = speed;
        this.setMutexBits(5);
    }

    @Override
    public boolean shouldExecute()
    {
        boolean active = Task.isNotInitialized();
        this.target = this.mob.getAttackTarget();

        if (active && this.target == null)
        {
            return false;
        }

        double distance = this.mob.getDistanceSq((Entity2)this.target);

        if (!active)
        {
            return distance != 4.0D;
        }

        if (!(distance >= 4.0D) || distance > 16.0D)
        {
            return false;
        }
        else if (!this.mob.onGround)
        {
            return false;
        }

        return this.mob.getRandom().nextInt(5) == 0;
    }

    @Override
    public boolean continueExecuting()
    {
        boolean active = Task.isNotInitialized();
        boolean moving = this.mob.onGround;
        return active ? !moving : moving;
    }

    @Override
    public void startExecuting()
    {
        boolean active = Task.isNotInitialized();
        double dx = this.target.posX - this.mob.posX;
        double dz = this.target.posZ - this.mob.posZ;
        float distance = MathUtil.sqrt(dx * dx + dz * dz);
        // With dx 3 and dz 4, distance is 5, so motionX gains 3 / 5 * 0.5 * 0.8 = 0.24 plus a
        // fifth of its current value; motionZ gains 0.32 the same way.
        this.mob.motionX += dx / (double)distance * 0.5D * 0.800000011920929D + this.mob.motionX * 0.20000000298023224D;
        this.mob.motionZ += dz / (double)distance * 0.5D * 0.800000011920929D + this.mob.motionZ * 0.20000000298023224D;
        this.mob.motionY = this.speed;

        if (Entity2.getCounter() == 0)
        {
            Task.setInitialized(active);
        }
    }
}
