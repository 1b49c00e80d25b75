package unnamed;

/**
 * Shared state that the scrambled callers test before each step (the other value takes another branch).
 * Nothing in the program changes it.
 */
public final class Flags2 {
    private static boolean alternate;

    private Flags2() {
    }

    public static boolean isEnabled() {
        return !alternate;
    }

    public static boolean isDisabled() {
        return alternate;
    }

    public static boolean isStrictMode() {
        return !alternate;
    }

    public static boolean isAlternateMode() {
        return alternate;
    }
}
