package unnamed;

/** AI goal: a mob in water or lava keeps jumping so that it floats up. */
public class FloatGoal extends Task {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        this.setMutexBits(4);
    }

    @Override
    public boolean shouldExecute() {
        return this.mob.isInWater() || this.mob.isInLava();
    }

    @Override
    public void updateTask() {
        if (this.mob.getRandom().nextFloat() < 0.8F) {
            this.mob.getJumpHelper().setJumping();
        }
    }
}
