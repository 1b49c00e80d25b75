package unnamed;

/** Posted on the client's update; a module may set the speed the game's timer runs at. */
public class UpdateEvent extends Event {
    private float timerSpeed;

    public UpdateEvent(float timerSpeed) {
        this.timerSpeed = timerSpeed;
    }

    public void setTimerSpeed(float timerSpeed) {
        this.timerSpeed = timerSpeed;
    }
}
