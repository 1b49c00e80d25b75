package unnamed;

/** Helpers over parameters and annotations; {@link #getFlags()} is the state that the scrambled callers test (null: full path). */
public class ParameterUtil {
    private static String[] flags;

    public static String[] getFlags() {
        return flags;
    }
}
