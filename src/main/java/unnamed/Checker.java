package unnamed;

/**
 * The shared token that the scrambled callers test before a step. It is set from the start, so
 * they take their full path (ChatPacket keeps its message).
 */
public final class Checker {
    private static String token = "";

    private Checker() {
    }

    public static String getKey() {
        return token;
    }
}
