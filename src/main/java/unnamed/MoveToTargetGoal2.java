/*
 * Moves the mob toward the closest player within 10 blocks who holds a given item, and stops it
 * 2.5 blocks away. The constructor rejects any mob whose navigator is not a RayTracer, because
 * startExecuting and resetTask cast to it. startExecuting records the player's position and the
 * navigator's highlight flag, then turns highlighting off. resetTask restores that flag, stops
 * navigation and sets a 100-call cooldown. When requireSight is set, continueExecuting also quits
 * if the player moves or turns while the mob is within 6 blocks. It then re-runs shouldExecute,
 * which picks the closest player again.
 */
package unnamed;

public class MoveToTargetGoal2 extends Task {

    private Mob mob;
    private double speed;
    /**
     * Player position snapshot: set in startExecuting and refreshed while the mob is farther than
     * 6 blocks.
     */
    private double targetX;
    private double targetY;
    private double targetZ;
    /**
     * Player rotation from the previous continueExecuting call, compared against the current one.
     */
    private double targetYaw;
    private double targetPitch;
    private EntityPlayer target;
    private int cooldown;
    private boolean active;
    private Item targetType;
    private boolean requireSight;
    /**
     * Highlight state saved before this goal turned it off, restored in resetTask.
     */
    private boolean wasEnabled;
    private static final String errorMessage;

    static {
        // decodes the message by xoring every char with 126 and a key cycling over seven positions
        char[] array = "".toCharArray();
        int i = 0;
        if (i < array.length)
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 80;
                    break;
                case 4:
                    key = 28;
                    break;
                case 5:
                    key = 23;
                    break;
                default:
                    key = 26;
                    break;
            }
            array[i] = (char) (array[i] ^ (126 ^ key));
            i++;
        } while (i < array.length);
        errorMessage = new String(array).intern();
    }

    public MoveToTargetGoal2(Mob mob, double speed, Item targetType, boolean requireSight) {
        this.mob = mob;
        this.speed = speed;
        this.targetType = targetType;
        this.requireSight = requireSight;
        this.setMutexBits(3);
        if(!(mob.getNavigator() instanceof RayTracer)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    @Override
    public boolean shouldExecute() {
        // After resetTask sets 100, the next 100 calls return false without searching.
        if(this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        this.target = mob.world.getClosestPlayer(mob, 10.0D);
        if(target == null)
            return false;
        ItemStack item = target.getHeldItem();
        if(item == null)
            return false;
        // The held item's Item is matched by identity against targetType.
        return item.getItem() == targetType;
    }

    @Override
    public boolean continueExecuting() {
        if(requireSight) {
            // 36 is 6 squared, so these stillness checks apply only within 6 blocks.
            if(mob.getDistanceSq((Entity2) target) < 36D) {
                // 0.010000000000000002 is 0.1 squared, so moving more than 0.1 blocks from the
                // snapshot ends the goal.
                if(target.getDistanceSq(targetX, targetY, targetZ) > 0.010000000000000002D) {
                    return false;
                }
                // A yaw or pitch change of more than 5 degrees since the last call ends the goal.
                if(Math.abs(target.rotationYaw - targetYaw) > 5D) {
                    return false;
                }
                if(Math.abs(target.rotationPitch - targetPitch) > 5D) {
                    return false;
                }
            } else {
                targetX = target.posX;
                targetY = target.posY;
                targetZ = target.posZ;
            }
            // The rotation is refreshed on every call, so only a turn of more than 5 degrees
            // between two calls counts.
            targetYaw = target.rotationYaw;
            targetPitch = target.rotationPitch;
        }
        // Cooldown is 0 while running, so this checks again that the closest player still holds
        // the item, and reassigns target.
        return shouldExecute();
    }

    @Override
    public void startExecuting() {
        targetX = target.posX;
        targetY = target.posY;
        targetZ = target.posZ;
        active = true;
        wasEnabled = ((RayTracer)mob.getNavigator()).isHighlight();
        ((RayTracer)mob.getNavigator()).setHighlight(false);
    }

    @Override
    public void resetTask() {
        target = null;
        mob.getNavigator().stop();
        cooldown = 100;
        active = false;
        ((RayTracer)mob.getNavigator()).setHighlight(wasEnabled);
    }

    @Override
    public void updateTask() {
        mob.getLookHelper().setLookPositionWithEntity(target, 30F, mob.getVerticalFaceSpeed());
        // 6.25 is 2.5 squared: within 2.5 blocks the mob stops, otherwise it paths toward the
        // player.
        if(mob.getDistanceSq((Entity2) target) < 6.25D) {
            mob.getNavigator().stop();
            return;
        } else {
            mob.getNavigator().moveToEntity(target, speed);
            return;
        }
    }

    public boolean isActive() {
        return active;
    }
}
