package unnamed;

/** AI goal: the idle wandering (WanderGoal's) that the mobs give a low priority; a hurt mob's run is FleeGoal. */
public class PanicGoal extends WanderGoal {
    public PanicGoal(Mob mob, double speed) {
        super(mob, speed);
    }
}
