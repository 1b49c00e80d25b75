/*
 * Runs a sheep's grass eating. shouldExecute rolls a 1-in-1000 chance (1 in 50 for a lamb) and
 * needs tall grass at its feet or a grass block beneath. startExecuting sets a 40-tick timer,
 * sends entity state 10 and stops its path. updateTask counts the timer down and eats at 4, and
 * continueExecuting ends the task at 0.
 */
package unnamed;

/** AI goal: a sheep now and then lowers its head for 40 ticks and eats the grass it stands on, which grows its wool back. */
public class EatGrassGoal extends Task {
    private final Sheep sheep;
    private int eatTimer;

    public EatGrassGoal(Sheep sheep) {
        this.sheep = sheep;
        this.setMutexBits(7);
    }

    @Override
    public boolean shouldExecute() {
        if (this.sheep.getRandom().nextInt(this.sheep.isChild() ? 50 : 1000) != 0) {
            return false;
        }
        BlockPos pos = new BlockPos(this.sheep.posX, this.sheep.posY, this.sheep.posZ);
        return this.sheep.world.getBlockState(pos).getBlock() == Blocks.TALL_GRASS
            || this.sheep.world.getBlockState(pos.down()).getBlock() == Blocks.GRASS;
    }

    @Override
    public void startExecuting() {
        this.eatTimer = 40;
        this.sheep.world.setEntityState(this.sheep, (byte) 10);
        this.sheep.getNavigator().stop();
    }

    @Override
    public void resetTask() {
        this.eatTimer = 0;
    }

    @Override
    public boolean continueExecuting() {
        return this.eatTimer > 0;
    }

    public int getEatTimer() {
        return this.eatTimer;
    }

    @Override
    public void updateTask() {
        this.eatTimer = Math.max(0, this.eatTimer - 1);
        // Only the update where the timer reaches 4 eats. Starting from 40, that is the 36th
        // update, and every other tick only counts down.
        if (this.eatTimer != 4) {
            return;
        }
        BlockPos pos = new BlockPos(this.sheep.posX, this.sheep.posY, this.sheep.posZ);
        if (this.sheep.world.getBlockState(pos).getBlock() == Blocks.TALL_GRASS) {
            this.sheep.world.destroyBlock(pos, false);
            this.sheep.onGrassEaten();
        } else if (this.sheep.world.getBlockState(pos.down()).getBlock() == Blocks.GRASS) {
            this.sheep.world.playEvent(2001, pos.down(), Block3.getIdFromBlock(Blocks.GRASS));
            this.sheep.world.setBlockState(pos.down(), Blocks.DIRT.getDefaultState(), 2);
            this.sheep.onGrassEaten();
        }
    }
}
