package unnamed;

/** Text helpers of the settings readers, and the switch that their scrambled callers test. */
public class Counter {
    private static int flag;

    public static int get() {
        return flag;
    }

    /** The text without the prefix when it starts with it. */
    public static String remove(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /** The text without the suffix when it ends with it. */
    public static String strip(String text, String suffix) {
        return text != null && suffix != null && text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /** The text without each of the suffixes that it ends with. */
    public static String removeAll(String text, String[] suffixes) {
        for (String suffix : suffixes) {
            text = strip(text, suffix);
        }
        return text;
    }
}
