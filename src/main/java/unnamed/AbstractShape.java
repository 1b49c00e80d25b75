/*
 * Supplies the base for shapes that draw text and cells, each holding a 16-point font from
 * FontLoader chosen by a label. The static block decodes that label before any instance exists, so
 * every constructor reads a ready value. Subclasses implement scaled drawing, line and rectangle
 * drawing, and building a Setting model. A static Entity2 array is kept through a setter and
 * getter.
 */
package unnamed;

public abstract class AbstractShape {
    /**
     * Set once per instance from the decoded label; being final, subclasses can read it but not
     * replace it.
     */
    final TextRenderer pool;
    public float offsetX;
    public float offsetY;
    private static Entity2[] sharedArray;

    public AbstractShape() {
        this.pool = FontLoader.getFont(AbstractShape.label, 16);
    }

    public abstract void drawScaled(int x, int y, float scaleX, float scaleY);

    public abstract void drawLine(int x, int y, int raw);

    public abstract void fillRect(int x, int y, int size);

    public abstract Setting<?> createModel();

    /**
     * Subclasses override this to change the default row height of 25.
     */
    public float getRowHeight() {
        return 25.0F;
    }

    public static void setSharedArray(Entity2[] array) {
        sharedArray = array;
    }

    public static Entity2[] getSharedArray() {
        return sharedArray;
    }

    static {
        if (getSharedArray() != null) {
            setSharedArray(new Entity2[3]);
        }
        char[] data = "".toCharArray();
        int length = data.length;
        int i = 0;
        int key = 122;
        // decodes the label in place; a single character is decoded before the length is checked
        boolean decode = length <= 1;
        if (length == 0) decode = false;
        // Each pass XORs one character with key ^ mask, where the mask cycles through seven values
        // by i % 7; character 8 reuses the mask of character 1.
        while (true) {
            if (decode) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 0x5B;
                        break;
                    case 1:
                        mask = 0x16;
                        break;
                    case 2:
                        mask = 0x17;
                        break;
                    case 3:
                        mask = 0x76;
                        break;
                    case 4:
                        mask = 0x11;
                        break;
                    case 5:
                        mask = 0x7B;
                        break;
                    default:
                        mask = 0x77;
                        break;
                }
                data[i] = (char) (data[i] ^ (key ^ mask));
                i++;
            }
            if (length <= i) {
                break;
            }
            decode = true;
        }
        // intern() makes the label the pooled instance shared with equal strings.
        label = new String(data).intern();
    }

    private final static String label;
}
