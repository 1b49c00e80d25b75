package unnamed;

/** Posted around the player's movement update: the height it moves to and the look it reports can be set. */
public class MoveEvent extends Event {
    private double y;
    private float yaw;
    private float pitch;

    public MoveEvent(double y, float yaw, float pitch) {
        this.y = y;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }
}
