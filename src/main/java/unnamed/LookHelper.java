package unnamed;

/** Turns a mob's head toward a point, by at most the given degrees a tick. */
public class LookHelper {
    private final Mob3 mob;
    private float deltaYaw;
    private float deltaPitch;
    private boolean looking;
    private double posX;
    private double posY;
    private double posZ;

    public LookHelper(Mob3 mob) {
        this.mob = mob;
    }

    public void setLookPositionWithEntity(Entity2 target, float deltaYaw, float deltaPitch) {
        double y = target instanceof LivingEntity ? target.posY + target.getEyeHeight() : (target.getBoundingBox().minY + target.getBoundingBox().maxY) / 2.0D;
        this.setLookPosition(target.posX, y, target.posZ, deltaYaw, deltaPitch);
    }

    public void setLookPosition(double x, double y, double z, float deltaYaw, float deltaPitch) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.deltaYaw = deltaYaw;
        this.deltaPitch = deltaPitch;
        this.looking = true;
    }

    /** One tick: the head turns toward the point while looking, else back toward the body. */
    public void onUpdateLook() {
        this.mob.rotationPitch = 0.0F;
        if (this.looking) {
            this.looking = false;
            double dx = this.posX - this.mob.posX;
            double dy = this.posY - (this.mob.posY + this.mob.getEyeHeight());
            double dz = this.posZ - this.mob.posZ;
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0D / Math.PI);
            this.mob.rotationPitch = this.updateRotation(this.mob.rotationPitch, pitch, this.deltaPitch);
            this.mob.rotationYawHead = this.updateRotation(this.mob.rotationYawHead, yaw, this.deltaYaw);
        } else {
            this.mob.rotationYawHead = this.updateRotation(this.mob.rotationYawHead, this.mob.renderYawOffset, 10.0F);
        }
    }

    private float updateRotation(float current, float target, float maxDelta) {
        float delta = (target - current) % 360.0F;
        if (delta >= 180.0F) {
            delta -= 360.0F;
        } else if (delta < -180.0F) {
            delta += 360.0F;
        }
        return current + Math.max(-maxDelta, Math.min(maxDelta, delta));
    }
}
