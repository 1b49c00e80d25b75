/*
 * Sends a mob toward the best door of the nearest village when Task.isNotInitialized() is true.
 * shouldExecute stores the chosen door in pathSource, startExecuting passes a destination to the
 * navigator, and continueExecuting runs until the path is done. resetTask then saves the door's x
 * and z in targetX and targetZ and clears pathSource. A later shouldExecute uses that saved column
 * to skip a door the mob is already within two blocks of; -1 in targetX means no column is saved.
 */
package unnamed;

public class MoveToTargetGoal extends Task
{
    private Mob mob;
    private Cursor2 pathSource;
    private int targetX;
    private int targetZ;

    public MoveToTargetGoal(Mob mob)
    {
        this.targetX = -1;
        this.targetZ = -1;
        this.mob = mob;
        this.setMutexBits(1);
    }

    @Override
    public boolean shouldExecute()
    {
        boolean initialized = Task.isInitialized();
        BlockPos pos = new BlockPos(this.mob);
        boolean isDay = this.mob.world.isDaytime();

        if (initialized)
        {
            return isDay;
        }

        // In daytime the search goes on only if it is raining and the block at the mob's position
        // is not solid; at night both checks are skipped.
        if (isDay)
        {
            if (!this.mob.world.isRaining())
            {
                return false;
            }

            if (this.mob.world.getBlockState(pos).isSolid())
            {
                return false;
            }
        }

        if (this.mob.world.provider.hasNoSky())
        {
            return false;
        }
        else if (this.mob.getRandom().nextInt(50) != 0)
        {
            return false;
        }
        else if (-1 != this.targetX && this.mob.getDistanceSq((double)this.targetX, this.mob.posY, (double)this.targetZ) < 4.0D)
        {
            return false;
        }

        Village village = this.mob.world.getVillageCollection().getNearestVillage(pos, 14);

        if (village == null)
        {
            return false;
        }
        else
        {
            this.pathSource = village.getBestDoor(pos);
            return this.pathSource != null;
        }
    }

    @Override
    public boolean continueExecuting()
    {
        boolean active = Task.isNotInitialized();
        boolean idle = this.mob.getNavigator().isPathDone();
        return active ? !idle : idle;
    }

    @Override
    public void startExecuting()
    {
        boolean active = Task.isNotInitialized();
        this.targetX = -1;
        BlockPos pos = this.pathSource.getPos();
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        double distance = this.mob.getDistanceSq(pos);

        if (!active)
        {
            return;
        }

        // Past 16 blocks (squared distance over 256), the mob heads for a point that
        // Navigator2.randomPositionTowards picks toward the door's centre, using arguments 14 and
        // 3; if none is returned, nothing is queued.
        if (distance > 256.0D)
        {
            Vec3 waypoint = Navigator2.randomPositionTowards(this.mob, 14, 3, new Vec3((double)x + 0.5D, (double)y, (double)z + 0.5D));

            if (waypoint != null)
            {
                this.mob.getNavigator().moveTo(waypoint.x, waypoint.y, waypoint.z, 1.0D);
            }
        }
        else
        {
            this.mob.getNavigator().moveTo((double)x + 0.5D, (double)y, (double)z + 0.5D, 1.0D);
        }
    }

    @Override
    public void resetTask()
    {
        // pathSource must still hold the door chosen by shouldExecute here, or these calls have no
        // door to read.
        this.targetX = this.pathSource.getPos().getX();
        this.targetZ = this.pathSource.getPos().getZ();
        this.pathSource = null;
    }
}
