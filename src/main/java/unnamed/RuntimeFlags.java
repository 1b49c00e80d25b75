package unnamed;

/**
 * The control flag the shader vertex code tests on each call: 0 on the normal path. The render mode
 * reads it the other way round: non-zero while the flag is 0.
 */
public class RuntimeFlags {
    private static int flags;

    public static int getFlags() {
        return flags;
    }

    public static void setFlags(int value) {
        flags = value;
    }

    public static int getRenderMode() {
        return flags == 0 ? 1 : 0;
    }
}
