/*
 * Parses trimmed text as a float, answering the fallback for null or unparsable text: " 1.5 "
 * gives 1.5, "abc" gives the fallback.
 */
package unnamed;

/** Lenient number parsing for expression literals. */
public final class NumberParser {
    private NumberParser() {
    }

    public static float parseFloat(String text, float fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
