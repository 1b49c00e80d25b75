/*
 * Drives a mob toward its attack target and, on a distance-based cooldown, calls the agent's scale
 * on the target. shouldExecute caches the mob's current attack target, which updateTask then uses
 * each tick for pathing, looking and the timed call. resetTask clears the target, the sight
 * counter and the cooldown so the next run starts fresh.
 */
package unnamed;

public class FollowTargetGoal extends Task{
	private Mob3 mob;
    private Scalable agent;
    private LivingEntity target;
    /**
     * Ticks until the next scale call; negative means it must be recomputed from distance.
     */
    private int cooldown;
    /**
     * Consecutive ticks the target has been visible.
     */
    private int idleTicks;
    private double speed;
    private int minDistance;
    private int maxDistance;
    private float range;
    private float rangeSquared;
    private static final String INVALID_AGENT_MESSAGE;

    static {
        // Decodes the exception message in place
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (index < length)
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 23;
                    break;
                case 4:
                    key = 106;
                    break;
                case 5:
                    key = 29;
                    break;
                default:
                    key = 42;
                    break;
            }
            // Each char is XORed with a key picked by its index modulo 7.
            chars[index] = (char) (chars[index] ^ (51 ^ key));
            index++;
        } while (index < length);
        INVALID_AGENT_MESSAGE = new String(chars).intern();
    }

    
    /**
     * Constuctor
     *
     * @param m Mob
     * @param speed Movement speed
     * @param maxDistance Maximum distance
     * @param range Range (float number)
     */
    public FollowTargetGoal(Scalable m, double speed, int maxDistance, float range) {
        // Uses maxDistance as both bounds, so every cooldown equals maxDistance.
        this(m, speed, maxDistance, maxDistance, range);
    }

    /**
     * Construcotr
     *
     * @param m Mob
     * @param speed Movement speed
     * @param minDistance Minimum distance
     * @param maxDistance Maximum distance
     * @param range Range (float number)
     */
    public FollowTargetGoal(Scalable m, double speed, int minDistance, int maxDistance, float range) {
        super();

        this.cooldown = -1;
        // The agent must also be a LivingEntity, or construction fails before any field is set.
        if (!(m instanceof LivingEntity)) {
            throw new IllegalArgumentException(INVALID_AGENT_MESSAGE);
        }
        this.agent = m;
        this.mob = (Mob3) this.agent;
        this.speed = speed;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.range = range;
        this.rangeSquared = range * range;
        this.setMutexBits(3);
    }

    
    @Override
    public boolean shouldExecute() {
        LivingEntity target = this.mob.getAttackTarget();
        if (target != null) {
            this.target = target;
            return true;
        }
        return false;
    }

    @Override
    public boolean continueExecuting() {
        // Keeps running after the target is lost until the current path finishes.
        return this.shouldExecute() || !this.mob.getNavigator().isPathDone();
    }

    @Override
    public void resetTask() {
        this.target = null;
        this.idleTicks = 0;
        this.cooldown = -1;
    }
    
    
    
    @Override
    public void updateTask() {
        double distanceSquared = mob.getDistanceSq(this.target.posX, this.target.getBoundingBox().minY, this.target.posZ);
        boolean canSee = mob.getSensing().canSee(this.target);

        if (canSee) {
            this.idleTicks++;
        } else {
            this.idleTicks = 0;
        }

        // Stops only when in range and the target has been seen for at least 20 straight ticks;
        // otherwise it keeps chasing.
        if (distanceSquared <= this.rangeSquared && this.idleTicks >= 20) {
            this.mob.getNavigator().stop();
        }else {
        this.mob.getNavigator().moveToEntity(this.target,this.speed);
        }
        
        this.mob.getLookHelper().setLookPositionWithEntity(this.target, 30, 30);

        // From the initial -1 the first tick reaches -2 and recomputes. A skipped call leaves 0,
        // which becomes -1 next tick and recomputes again.
        this.cooldown--;
        if (this.cooldown == 0) {
            if (distanceSquared > this.rangeSquared || !canSee) {
                return;
            }
            // With range 10 and distanceSquared 25, density is 0.5; it is clamped to 0.1..1 before
            // the call.
            float density = MathUtil.sqrt(distanceSquared) / this.range;
            float clampedDensity = MathUtil.clamp(density, 0.1f, 1f);
            this.agent.scale(this.target, clampedDensity);
            // Continuing the example with min 20 and max 60: floor(0.5*40+20) gives 40 ticks.
            this.cooldown = MathUtil.floor(density * (this.maxDistance - this.minDistance) + this.minDistance);
        } else if (this.cooldown < 0) {
            this.cooldown = MathUtil.floor(MathUtil.sqrt(distanceSquared) / this.range * (this.maxDistance - this.minDistance) + this.minDistance);
        }
    }
}
