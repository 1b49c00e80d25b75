// Stand-in for the game engine's graphics options helper: whether custom colour tables are switched on.
package unnamed;

public class Logger3 {
    private static boolean enabled;
    private static final RenderHooks state = new RenderHooks();

    /** The shader add-on's model-drawing state. */
    public static RenderHooks getState() {
        return state;
    }

    /** Whether custom colours replace the built-in ones; off until a resource pack switches them on. */
    public static boolean isEnabled() {
        return enabled;
    }

    /** Writes a message of the graphics add-on to the log. */
    public static void log(String message) {
        System.out.println("[Config] " + message);
    }

    /** Whether the two are equal, two nulls included. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
