package unnamed;

/**
 * String helpers of the rule files (wildcard match, left padding), and the two state flags that the
 * scrambled callers test before each step: they take their full path while the first is set and the
 * second is clear.
 */
public class Bootstrap {
    private static int primary = 1;
    private static int secondary;

    public static int primaryFlag() {
        return primary;
    }

    public static int secondaryFlag() {
        return secondary;
    }

    /** Whether the whole text matches the pattern, where {@code any} stands for any run of characters and {@code one} for one character. */
    public static boolean matchesWildcard(String text, String pattern, char any, char one) {
        int t = 0;
        int p = 0;
        int starP = -1;
        int starT = 0;
        while (t < text.length()) {
            if (p < pattern.length() && (pattern.charAt(p) == one || pattern.charAt(p) == text.charAt(t))) {
                ++t;
                ++p;
            } else if (p < pattern.length() && pattern.charAt(p) == any) {
                starP = p++;
                starT = t;
            } else if (starP >= 0) {
                p = starP + 1;
                t = ++starT;
            } else {
                return false;
            }
        }
        while (p < pattern.length() && pattern.charAt(p) == any) {
            ++p;
        }
        return p == pattern.length();
    }

    /** The text padded on the left with {@code pad} up to {@code length} characters. */
    public static String padLeft(String text, int length, char pad) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = text.length(); i < length; ++i) {
            builder.append(pad);
        }
        return builder.append(text).toString();
    }
}
