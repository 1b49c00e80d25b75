package unnamed;

import java.util.regex.Pattern;

/** Small string helpers: blank checks, formatting-code removal and tick times as minutes and seconds. */
public class StringUtil {
    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The text without its formatting codes. */
    public static String clean(String text) {
        return FORMATTING_CODE.matcher(text).replaceAll("");
    }

    /** Ticks (20 a second) as m:ss. */
    public static String formatTicks(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;
    }
}
