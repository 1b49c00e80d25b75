package unnamed;

/** Measures the time since it was last reset, for modules that act at most once per delay. */
public class Timer {
    private long lastReset = System.currentTimeMillis();

    public void reset() {
        lastReset = System.currentTimeMillis();
    }

    public long getElapsed() {
        return System.currentTimeMillis() - lastReset;
    }

    /** Whether the delay has passed since the last reset; if so and reset is set, the timer restarts. */
    public boolean hasElapsed(long delay, boolean reset) {
        if (getElapsed() < delay) {
            return false;
        }
        if (reset) {
            reset();
        }
        return true;
    }
}
