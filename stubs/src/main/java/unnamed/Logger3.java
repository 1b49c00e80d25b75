// Stand-in for the game engine's graphics options helper: whether custom colour tables are switched on.
package unnamed;

public class Logger3 {
    private static boolean enabled;

    /** Whether custom colours replace the built-in ones; off until a resource pack switches them on. */
    public static boolean isEnabled() {
        return enabled;
    }
}
