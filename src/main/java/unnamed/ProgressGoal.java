/*
 * Has the owner work on the block at target for 240 ticks and, on HARD difficulty, set it to air
 * at the end, building on SteeringTask's own start, update and reset. shouldExecute adds two
 * checks after the superclass check: the game rule named by key must be true when
 * Task.isInitialized() is false, and Sensor.canSeeSky on the target must be false, or true when
 * Task.isInitialized() is true. updateTask counts breakTicks and sends crack progress when it
 * changes, resetTask clears that display, and lastProgress and breakTicks carry state between
 * ticks.
 */
package unnamed;

public class ProgressGoal extends SteeringTask
{
    private int breakTicks;
    private int lastProgress = -1;

    public ProgressGoal(Mob3 mob)
    {
        super(mob);
    }

    @Override
    public boolean shouldExecute()
    {
        boolean initialized = Task.isInitialized();

        if (!super.shouldExecute())
        {
            return false;
        }

        if (!initialized && !this.owner.world.getGameRules().getBoolean(key))
        {
            return false;
        }

        boolean canSeeSky = Sensor.canSeeSky(this.owner.world, this.target);
        return initialized ? canSeeSky : !canSeeSky;
    }

    @Override
    public void startExecuting()
    {
        super.startExecuting();
        this.breakTicks = 0;
    }

    @Override
    public boolean continueExecuting()
    {
        boolean active = Task.isNotInitialized();
        double distance = this.owner.getDistanceSq(this.target);

        if (!active)
        {
            return (this.breakTicks & 1) != 0;
        }

        // Stops after 240 ticks, as soon as the target can see the sky, or once the owner is two
        // blocks or more away (squared distance 4).
        return this.breakTicks <= 240 && !Sensor.canSeeSky(this.owner.world, this.target) && distance < 4.0D;
    }

    @Override
    public void resetTask()
    {
        super.resetTask();
        // Progress -1, outside the 0 to 10 range that updateTask sends, is sent under the owner's
        // entity id when the task ends.
        this.owner.world.sendBlockBreakProgress(this.owner.getEntityId(), this.target, -1);
    }

    @Override
    public void updateTask()
    {
        super.updateTask();
        boolean initialized = Task.isInitialized();
        int progress = this.owner.getRandom().nextInt(20);

        if (initialized)
        {
            if (progress != this.lastProgress)
            {
                return;
            }
        }
        else
        {
            if (progress == 0)
            {
                this.owner.world.playEvent(1010, this.target, 0);
            }

            ++this.breakTicks;
            // Maps ticks to a stage from 0 to 10: 120 ticks gives 120 / 240 * 10 = 5, and 240
            // ticks gives 10.
            progress = (int)((float)this.breakTicks / 240.0F * 10.0F);

            // Only changes are sent, so each stage, which lasts 24 ticks, is sent once.
            if (progress != this.lastProgress)
            {
                this.owner.world.sendBlockBreakProgress(this.owner.getEntityId(), this.target, progress);
                this.lastProgress = progress;
            }

            // Removal happens on exactly tick 240 and only on HARD difficulty; in this branch
            // every other tick returns here, so the final event below follows only the removal.
            if (this.breakTicks != 240)
            {
                return;
            }

            if (this.owner.world.getDifficulty() != Difficulty.HARD)
            {
                return;
            }

            this.owner.world.setBlockToAir(this.target);
            this.owner.world.playEvent(1012, this.target, 0);
        }

        this.owner.world.playEvent(2001, this.target, Block3.getStateId(this.steerNode.getDefaultState()));
    }
    private static final String key;

    // Decodes the rule name checked in shouldExecute
    static
    {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;

        if (index < length)
        do
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 84;
                    break;

                case 1:
                    mask = 59;
                    break;

                case 2:
                    mask = 20;
                    break;

                case 3:
                    mask = 98;
                    break;

                case 4:
                    mask = 68;
                    break;

                case 5:
                    mask = 32;
                    break;

                default:
                    mask = 113;
                    break;
            }

            chars[index] = (char)(mask ^ 104 ^ chars[index]);
            index++;
        }
        while (index < length);

        key = new String(chars).intern();
    }
}
