package unnamed;

/**
 * The shared flag that the scrambled packet callers test before a step. It is set from the start,
 * so they take their full path (OptionalNamedPacket writes its presence flag).
 */
public final class ThreadGuard {
    private static String flag = "";

    private ThreadGuard() {
    }

    public static String getFlag() {
        return flag;
    }

    public static void setFlag(String value) {
        flag = value;
    }
}
