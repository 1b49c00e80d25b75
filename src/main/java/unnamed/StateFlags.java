package unnamed;

/**
 * Shared state that the scrambled callers test before each step (other values take another branch).
 * Nothing in the program changes it.
 */
public final class StateFlags {
    private static int primary;
    private static int secondary = 1;

    private StateFlags() {
    }

    public static int getPrimary() {
        return primary;
    }

    public static int getSecondary() {
        return secondary;
    }
}
