package unnamed;

/**
 * The shared state array that the scrambled callers test before each step. Unlike the other holders,
 * its callers take their full path while it is set (null leads them to an early return), so it holds
 * an empty array from the start.
 */
public final class ReflectionGuard {
    private static String[] state = new String[0];
    private static String marker = "";

    private ReflectionGuard() {
    }

    public static String[] getState() {
        return state;
    }

    public static String[] getGuardState() {
        return state;
    }

    public static String[] check() {
        return state;
    }

    public static String[] getChecks() {
        return state;
    }

    public static String getMarker() {
        return marker;
    }
}
