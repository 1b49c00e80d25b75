package unnamed;

/** The frame clock: the game loop stamps lastNanos each frame; animations measure their step from it. */
public class Clock {
    private static final Clock INSTANCE = new Clock();
    public long lastNanos = System.nanoTime();
    /** Milliseconds between the last two frames. */
    public static float delta;

    public static Clock getInstance() {
        return INSTANCE;
    }
}
