package unnamed;

/** The state array that the status codec tests and sets between its steps; it changes none of their results. */
public class FlagStore {
    private static String[] flags;

    public static String[] getFlags() {
        return flags;
    }

    public static void setFlags(String[] value) {
        flags = value;
    }
}
