package unnamed;

/**
 * AI goal base: a mob walks to a block near it that the subclass accepts (canTraverse) and stays on top
 * of it. It looks for one now and then, within searchLength blocks across and one up or down.
 */
public abstract class Goal extends Task {
    private final Mob creature;
    private final double speed;
    private final int searchLength;
    protected int runDelay;
    private int timeoutCounter;
    private int maxStayTicks;
    protected BlockPos destinationBlock = BlockPos.ORIGIN;
    private boolean isAboveDestination;

    public Goal(Mob creature, double speed, int searchLength) {
        this.creature = creature;
        this.speed = speed;
        this.searchLength = searchLength;
        this.setMutexBits(5);
    }

    /** Whether it may start: after a short random delay, when a fitting block is near. */
    public boolean canContinue() {
        if (this.runDelay > 0) {
            --this.runDelay;
            return false;
        }
        this.runDelay = 200 + this.creature.getRandom().nextInt(200);
        return this.searchForDestination();
    }

    /** Whether it goes on: not timed out, and the block still fits. */
    public boolean isActiveNow() {
        return this.timeoutCounter >= -this.maxStayTicks && this.timeoutCounter <= 1200
                && this.canTraverse(this.creature.world, this.destinationBlock);
    }

    public void stopMoving() {
        this.creature.getNavigator().moveTo(this.destinationBlock.getX() + 0.5D, this.destinationBlock.getY() + 1,
                this.destinationBlock.getZ() + 0.5D, this.speed);
        this.timeoutCounter = 0;
        this.maxStayTicks = this.creature.getRandom().nextInt(this.creature.getRandom().nextInt(1200) + 1200) + 1200;
    }

    public void resetState() {
    }

    /** Walks on toward the block until it stands on top of it; then counts down its stay. */
    public void updateState() {
        if (this.creature.getDistanceSqToCenter(this.destinationBlock.up()) > 1.0D) {
            this.isAboveDestination = false;
            ++this.timeoutCounter;
            if (this.timeoutCounter % 40 == 0) {
                this.creature.getNavigator().moveTo(this.destinationBlock.getX() + 0.5D, this.destinationBlock.getY() + 1,
                        this.destinationBlock.getZ() + 0.5D, this.speed);
            }
        } else {
            this.isAboveDestination = true;
            --this.timeoutCounter;
        }
    }

    protected boolean isAboveDestination() {
        return this.isAboveDestination;
    }

    private boolean searchForDestination() {
        BlockPos origin = new BlockPos(this.creature);
        for (int dy = 0; dy <= 1; dy = dy > 0 ? -dy : 1 - dy) {
            for (int r = 0; r < this.searchLength; ++r) {
                for (int dx = 0; dx <= r; dx = dx > 0 ? -dx : 1 - dx) {
                    for (int dz = dx < r && dx > -r ? r : 0; dz <= r; dz = dz > 0 ? -dz : 1 - dz) {
                        BlockPos pos = origin.add(dx, dy - 1, dz);
                        if (this.creature.isWithinRange(pos) && this.canTraverse(this.creature.world, pos)) {
                            this.destinationBlock = pos;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** Whether the block is one to walk to. */
    protected abstract boolean canTraverse(World world, BlockPos pos);

    @Override
    public boolean shouldExecute() {
        return this.canContinue();
    }

    @Override
    public boolean continueExecuting() {
        return this.isActiveNow();
    }

    @Override
    public void startExecuting() {
        this.stopMoving();
    }

    @Override
    public void resetTask() {
        this.resetState();
    }

    @Override
    public void updateTask() {
        this.updateState();
    }
}
