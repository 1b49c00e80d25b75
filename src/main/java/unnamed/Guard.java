package unnamed;

/**
 * The shared token that the scrambled callers test before a step. It is set from the start, so
 * they take their full path (ChatPacket keeps its message).
 */
public final class Guard {
    private static String token = "";

    private Guard() {
    }

    public static String getToken() {
        return token;
    }
}
