package unnamed;

/** Holds a shared flag array that the client's commands consult; unset (null) unless a caller sets it. */
public class StringFlags {
    private static String[] flags;

    public static String[] get() {
        return flags;
    }

    public static void set(String[] value) {
        flags = value;
    }
}
