/*
 * Scroll-bar row that shows a fixed string. The string is decoded once at class load and formatted
 * through TextUtil each time the row's text is requested.
 */
package unnamed;

import java.util.List;

public class StringElement extends ScrollBarRow {
    public StringElement(GameClient client, int basicY, int basicXOff, List<Element> parent) {
        super(client, basicY, basicXOff, parent);
    }

    @Override
    protected String getText() {
        return TextUtil.format(text);
    }

    private static final String text;

    // Decodes the string constant at class load.
    static {
        char[] chars = "".toCharArray();
        // The key applied at position idx is k XOR the mask selected by idx modulo 7. Applying the
        // same XOR a second time restores the character.
        int k = 124;
        int idx = 0;
        // The do-while would read index 0 unconditionally, so this check keeps it from running
        // when the array has no characters.
        if (idx < chars.length)
        do {
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 80;
                    break;
                case 3:
                    mask = 9;
                    break;
                case 4:
                    mask = 60;
                    break;
                case 5:
                    mask = 31;
                    break;
                default:
                    mask = 59;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ (k ^ mask));
            idx++;
        } while (idx < chars.length);
        // Built once and interned. Each getText call formats this same shared string.
        text = new String(chars).intern();
    }
}
