/*
 * Scroll-bar row whose text is a fixed string. The string is decoded once when the class loads and
 * is passed through TextUtil.format each time the row asks for its text.
 */
package unnamed;

import java.util.List;

public class NameElement extends ScrollBarRow {
    public NameElement(GameClient client, int basicY, int basicXOff, List<Element> parent) {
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
        // Each character is XORed with k XOR a mask picked by its position modulo 7, so the mask
        // sequence repeats every seven characters.
        int k = 102;
        int idx = 0;
        // This guard skips the do-while when there are no characters, because the loop body would
        // otherwise index position 0 before checking the length.
        if (idx < chars.length)
        do {
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 39;
                    break;
                case 2:
                    mask = 7;
                    break;
                case 3:
                    mask = 106;
                    break;
                case 4:
                    mask = 15;
                    break;
                case 5:
                    mask = 53;
                    break;
                default:
                    mask = 74;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ (k ^ mask));
            idx++;
        } while (idx < chars.length);
        // Interned, so the decoded text shares one String instance with any equal string in the
        // pool.
        text = new String(chars).intern();
    }
}
