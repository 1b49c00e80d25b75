package unnamed;

import java.util.UUID;

public abstract class Mob extends Mob3 {
    public static final UUID uuid;
    public static final AttributeModifier speedModifier;

    private BlockPos targetPos = BlockPos.ORIGIN;
    private float range = -1;
    private Task behavior = new SpeedBehavior(this, 1);
    private boolean attacking;

    static {
        setFlagName(null);
    }

    @Override
    protected void updateAITasks() {
        super.updateAITasks();

        if (isTargetValid() && getAttackTarget() != null && getAttackTarget().world == world) {
            Entity2 target = getAttackTarget();

            setTarget(new BlockPos((int) target.posX, (int) target.posY, (int) target.posZ), 5);

            float dist = getDistanceTo(target);
            if (this instanceof MobBase) {
                MobBase mob = (MobBase)this;
                if (mob.isMoving()) {
                    if (dist > 10)
                        attackTarget(true, true);

                    return;
                }
            }

            if (!this.attacking) {
                this.goalSelector.addGoal(2, this.behavior);

                RayTracer ray = getNavigator() instanceof RayTracer ? (RayTracer)getNavigator() : null;

                if (ray != null)
                    ray.setHighlight(false);

                this.attacking = true;
            }

            this.onProgress(dist);

            if (dist > 4) {
                getNavigator().moveToEntity(target, 1);
            }

            if (dist > 6) {
                double nx = (target.posX - this.posX) / dist;
                double ny = (target.posY - this.posY) / dist;
                double nz = (target.posZ - this.posZ) / dist;
                this.motionX += nx * Math.abs(nx) * 0.4;
                this.motionY += ny * Math.abs(ny) * 0.4;
                this.motionZ += nz * Math.abs(nz) * 0.4;
            }

            if (dist > 10)
                attackTarget(true, true);
        } else if (!isTargetValid() && this.attacking) {
            // Target lost: drop the goal and restore the previous state
            this.attacking = false;
            this.goalSelector.removeGoal(this.behavior);

            if (getNavigator() instanceof RayTracer)
                ((RayTracer) getNavigator()).setHighlight(true);

            resetRange();
        }
    }

    protected void onProgress(float progress) {}

    public Mob(World world) { super(world); }

    /** Gets a weight for the given position; isValid requires it to be at least 0 */
    public float getSpeedAt(BlockPos pos) { return 0; }

    /** Whether the parent check passes and the weight at the current position is not negative */
    @Override
    public boolean isValid() {
        return super.isValid() && getSpeedAt(new BlockPos(posX, getBoundingBox().minY, posZ)) >= 0;
    }

    /** Whether the path finder has not finished */
    public boolean isNavigating() { return !getNavigator().isPathDone(); }

    /** Whether this mob is within range to the target, or whether no range has been set */
    public boolean isInRange() { return isWithinRange(new BlockPos(this)); }

    /** Whether this mob is within range to the position, or whether no range has been set */
    public boolean isWithinRange(BlockPos pos) {
        return this.range != -1 ? targetPos.distanceSq(pos) < this.range * this.range : true;
    }

    public void setTarget(BlockPos pos, int range) { this.targetPos = pos; this.range = range; }

    /** Gets the entity's target position */
    public BlockPos getTarget() { return targetPos; }

    /** Gets the entity's range to the target position */
    public float getRange() { return range; }

    /** Resets the range to -1, meaning no range is set */
    public void resetRange() { this.range = -1; }

    /** Whether there is a valid range set */
    public boolean hasRange() { return this.range != -1; }

    public static void setFlagName(String name) { Mob.name = name; }

    public static String getFlagName() { return name; }

    static {
        // String decoding
        String[] strings = new String[2];
        java.util.Arrays.fill(strings, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '$';
        int offset = -1;
        if (dataLength > 0)
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                char key;
                switch (index % 7) {
                    case 0:
                        key = '8';
                        break;
                    case 1:
                        key = 'c';
                        break;
                    case 2:
                        key = '\n';
                        break;
                    case 3:
                        key = '.';
                        break;
                    case 4:
                        key = '\u0005';
                        break;
                    case 5:
                        key = 'J';
                        break;
                    default:
                        key = 'Y';
                        break;
                }
                chars[index] = (char)(chars[index] ^ ('I' ^ key));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= dataLength)
                break;
            chunkLength = data.charAt(offset);
        }
        if (strings[0].isEmpty()) uuid = new UUID(0L, 0L); else
        uuid = UUID.fromString(strings[0]);
        speedModifier = new AttributeModifier(uuid, strings[1], (double)2, 2).setSaved(false);
    }

    private static String name;
}
