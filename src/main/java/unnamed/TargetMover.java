/*
 * Steers a mob toward a point set by setMoveTo. Each moveTowardTarget call zeroes forward movement
 * and then, only if a move is pending, consumes it. It turns the mob by at most 30 degrees and
 * sets speed from the stored factor times the mob's speed attribute. It jumps when the target is
 * higher and less than one unit away horizontally.
 */
package unnamed;

public class TargetMover {
    protected Mob3 entity;
    protected double targetX;
    protected double targetY;
    protected double targetZ;
    protected double speed;
    protected boolean active;

    /**
     * The target starts at the mob's own position, with speed zero and no move pending.
     */
    public TargetMover(Mob3 entity) {
        this.entity = entity;
        this.targetX = entity.posX;
        this.targetY = entity.posY;
        this.targetZ = entity.posZ;
    }

    public boolean isActive() {
        return active;
    }

    public double getSpeed() {
        return speed;
    }

    public void setMoveTo(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.active = true;
    }

    public void moveTowardTarget() {
        entity.setMoveForward(0.0F);

        if (!active) {
            return;
        }

        // The flag is cleared on every run, so setMoveTo must be called again each tick to keep
        // the mob moving.
        active = false;

        // Height is measured from the floor of the bounding box's bottom plus 0.5, not from posY.
        int blockY = MathUtil.floor(entity.getBoundingBox().minY + 0.5);
        double dx = targetX - entity.posX;
        double dz = targetZ - entity.posZ;
        double dy = targetY - blockY;

        double distSq = dx * dx + dy * dy + dz * dz;

        if (!(distSq >= 2.500000277905201e-7)) {
            return;
        }

        // Example: dx = 0 and dz = 1 give atan2 of 90 degrees, so the yaw is 0.
        float yaw = (float)(MathUtil.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        entity.rotationYaw = smoothAngle(entity.rotationYaw, yaw, 30.0F);
        entity.setMoveSpeed((float)(speed * entity.getAttribute(Attributes.MOVEMENT_SPEED).getValue()));

        // Jump when the target is higher up and horizontally close
        if (dy > 0.0 && dx * dx + dz * dz < 1.0) {
            entity.getJumpHelper().setJumping();
        }
    }

    protected float smoothAngle(float current, float target, float maxDelta) {
        // Example: with current at 10 and a wrapped difference of -50, delta is clamped to -30,
        // giving -20, which is then folded to 340.
        float delta = MathUtil.wrapDegrees(target - current);

        if (delta > maxDelta) {
            delta = maxDelta;
        }

        if (delta < -maxDelta) {
            delta = -maxDelta;
        }

        float result = current + delta;

        if (result < 0.0F) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }

        return result;
    }

    public double getTargetX() {
        return targetX;
    }

    public double getTargetY() {
        return targetY;
    }

    public double getTargetZ() {
        return targetZ;
    }
}
