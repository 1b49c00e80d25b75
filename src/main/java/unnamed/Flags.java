package unnamed;

/** The flag array that the class-file writer tests before each step; it is set, so every step is taken. */
class Flags {
    private static final String[] flags = new String[0];

    static String[] get() {
        return flags;
    }

    /** The number of flags set. */
    static int current() {
        return flags.length;
    }
}
