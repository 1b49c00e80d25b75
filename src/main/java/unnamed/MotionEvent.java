package unnamed;

/** Posted around the player's motion update; a module may change whether the player counts as on the ground. */
public class MotionEvent extends Event {
    private boolean onGround;

    public MotionEvent(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }
}
