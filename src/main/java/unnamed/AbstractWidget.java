/*
 * Abstract base for widgets that hold scale and last-drawn position fields and share a static
 * label and marker string. Subclasses supply three layout and update hooks. A static initializer
 * builds the key that each instance uses to fetch its size-16 font.
 */
package unnamed;

public abstract class AbstractWidget {

    /**
     * The font loaded at size 16.
     */
    final TextRenderer cache = FontLoader.getFont(
            AbstractWidget.cacheKey, 16);

    float scaleX;
    float scaleY;
    /** Where the widget was last drawn. */
    float x;
    float y;
    private static String marker;

    protected abstract void onLayoutFloat(int value1, int value2, float value3, float alpha);

    protected abstract void onLayoutInt(int value1, int value2, int value3);

    protected abstract void onUpdateInt(int value1, int value2, int value3);

    public static void setLabel(String label) {
        AbstractWidget.label = label;
    }

    private static String label;

    public static void setMarker(String marker) {
        AbstractWidget.marker = marker;
    }

    public static String getLabel() {
        return label;
    }

    private static final String cacheKey;

    static {
        // During class initialization this gives label an empty-string default before the key is
        // built.
        if (getLabel() == null) {
            setLabel("");
        }

        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // With one character, decoding starts before the length check
        boolean decode = length <= 1;
        if (length == 0) decode = false;
        String decoded;

        // Alternates between two steps until every character is processed: one XORs the current
        // character with a mask chosen by index % 7 and advances, and the other checks whether the
        // end is reached. The result is interned and stored as cacheKey.
        while (true) {
            if (decode) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 54;
                        break;
                    case 1:
                        mask = 2;
                        break;
                    case 2:
                        mask = 54;
                        break;
                    case 3:
                        mask = 15;
                        break;
                    case 4:
                        mask = 52;
                        break;
                    case 5:
                        mask = 25;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                // Each character is XORed with 100 combined with the mask for its position, so
                // characters seven positions apart share a mask.
                chars[index] = (char) (chars[index] ^ (100 ^ mask));
                index++;
                decode = false;
                continue;
            }

            if (length <= index) {
                decoded = new String(chars).intern();
                break;
            }

            decode = true;
        }

        cacheKey = decoded;
    }
}
