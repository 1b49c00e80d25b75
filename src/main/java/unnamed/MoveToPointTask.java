/*
 * When the mob's attack target is within range, this task picks a random point toward that target
 * and walks the mob there. shouldExecute picks and stores the point, and startExecuting hands it
 * to the navigator. continueExecuting keeps the task going until the path ends, the target dies or
 * the target leaves range.
 */
package unnamed;

public class MoveToPointTask extends Task
{
    private Mob mob;
    private LivingEntity target;
    private double x;
    private double y;
    private double z;
    private double speed;
    private float range;

    public MoveToPointTask(Mob entity, double d, float f)
    {
        mob = entity;
        speed = d;
        range = f;
        setMutexBits(1);
    }

    @Override
    public boolean shouldExecute()
    {
        boolean flag = Task.isNotInitialized();
        target = mob.getAttackTarget();
        if(flag && target == null)
            return false;
        // Distances are compared squared, so a range of 4 rejects targets whose squared distance
        // exceeds 16.
        if(target.getDistanceSq((Entity2)mob) > (double)(range * range))
            return false;
        Vec3 vec3d = Navigator2.randomPositionTowards(mob, 16, 7, new Vec3(target.posX, target.posY, target.posZ));
        // When the flag is false this returns true without storing the new point, so
        // startExecuting reuses the previous coordinates.
        if(!flag)
            return true;
        if(vec3d == null)
        {
            return false;
        } else
        {
            x = vec3d.x;
            y = vec3d.y;
            z = vec3d.z;
            return true;
        }
    }

    @Override
    public boolean continueExecuting()
    {
        boolean flag = Task.isNotInitialized();
        boolean noPath = mob.getNavigator().isPathDone();
        if(!flag)
            return noPath;
        return !noPath && target.isAlive() && target.getDistanceSq((Entity2)mob) < (double)(range * range);
    }

    @Override
    public void resetTask()
    {
        target = null;
    }

    @Override
    public void startExecuting()
    {
        mob.getNavigator().moveTo(x, y, z, speed);
    }
}
