/*
 * Supplies hover text for option buttons: a fixed box placed above or below the pointer, and up to
 * ten lines read from a shared text table. Each line's key is the button's source key, a separator
 * and a line number. A static ready flag, set through setReady and read by isReady2 and
 * isNotReady, makes loadLines return no lines.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class TooltipLines implements BoundsProvider
{
    private static boolean ready;
    private static final String keySeparator;
    
    static {
        if (isReady2()) {
            setReady(true);
        }
        // XOR-decodes the embedded string with a key cycling every seven characters
        final char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 71;
                    break;
                }
                case 1: {
                    key = 23;
                    break;
                }
                case 2: {
                    key = 113;
                    break;
                }
                case 3: {
                    key = 10;
                    break;
                }
                case 4: {
                    key = 33;
                    break;
                }
                case 5: {
                    key = 26;
                    break;
                }
                default: {
                    key = 10;
                    break;
                }
            }
            chars[index] ^= (char)(33 ^ key);
            ++index;
        } while (index < chars.length);
        keySeparator = new String(chars).intern();
    }
    
    @Override
    public Rectangle getBounds(final BaseScreen screen, final int x, final int y) {
        // For a 400 by 240 screen, left is 50 and top is 33; a pointer at y 131 or above moves the
        // box down to 138. The box is always 300 wide and 94 tall, since left and top cancel out.
        int left = screen.width / 2 - 150;
        int top = screen.height / 6 - 7;
        if (y <= top + 98) {
            top += 105;
        }
        return new Rectangle(left, top, left + 150 + 150 - left, top + 84 + 10 - top);
    }

    @Override
    public boolean isReady() { return false; }

    @Override
    public String[] getLabels(final Button button, final int index) {
        boolean readyFlag = isReady2();
        if (readyFlag || button instanceof OptionSource) {
            return loadLines(((OptionSource)button).getSource().getKey());
        }
        return null;
    }

    public static String[] loadLines(String s) {
        List lines = new ArrayList();
        boolean notReady = isNotReady();
        int i = 0;
        while (i < 10) {
            // Lines are numbered from 1, so the first lookup uses s, then the separator, then 1.
            String line = (String) TextUtil.getTable().getOrDefault(s + TooltipLines.keySeparator + (i + 1), (String)null);
            // while the ready flag is set, no looked-up line is kept
            if (!notReady) {
                return (String[])lines.toArray(new String[lines.size()]);
            }
            if (line == null) {
                break;
            }
            lines.add(line);
            ++i;
        }
        // Finding no lines gives null, while the ready path above gives an empty array.
        if (lines.size() > 0) {
            return (String[])lines.toArray(new String[lines.size()]);
        }
        return null;
    }

    public static void setReady(final boolean ready) {
        TooltipLines.ready = ready;
    }

    public static boolean isReady2() {
        return TooltipLines.ready;
    }

    public static boolean isNotReady() {
        return !isReady2();
    }
}
