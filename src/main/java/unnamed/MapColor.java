/*
 * Holds a table of colour entries that each register themselves in VALUES under their id with a
 * packed colour int, and derives shaded opaque colours from them. Static fields initialise top to
 * bottom, so VALUES exists before the constants below write into it, and the static block runs
 * after all of them. The static cache array stays null unless setCache is called, and shade builds
 * its result differently when it is set.
 */
package unnamed;

public class MapColor {

    /**
     * Slots 36 to 63 stay null because no constant uses those ids.
     */
    public static final MapColor[] VALUES = new MapColor[64];
    public static final MapColor MAP_COLOR_0 = new MapColor(0, 0);
    public static final MapColor MAP_COLOR_1 = new MapColor(1, 8368696);
    public static final MapColor MAP_COLOR_2 = new MapColor(2, 16247203);
    public static final MapColor MAP_COLOR_3 = new MapColor(3, 13092807);
    public static final MapColor MAP_COLOR_4 = new MapColor(4, 16711680);
    public static final MapColor MAP_COLOR_5 = new MapColor(5, 10526975);
    public static final MapColor MAP_COLOR_6 = new MapColor(6, 10987431);
    public static final MapColor MAP_COLOR_7 = new MapColor(7, 31744);
    public static final MapColor MAP_COLOR_8 = new MapColor(8, 16777215);
    public static final MapColor MAP_COLOR_9 = new MapColor(9, 10791096);
    public static final MapColor MAP_COLOR_10 = new MapColor(10, 9923917);
    public static final MapColor MAP_COLOR_11 = new MapColor(11, 7368816);
    public static final MapColor MAP_COLOR_12 = new MapColor(12, 4210943);
    public static final MapColor MAP_COLOR_13 = new MapColor(13, 9402184);
    public static final MapColor MAP_COLOR_14 = new MapColor(14, 16776437);
    public static final MapColor MAP_COLOR_15 = new MapColor(15, 14188339);
    public static final MapColor MAP_COLOR_16 = new MapColor(16, 11685080);
    public static final MapColor MAP_COLOR_17 = new MapColor(17, 6724056);
    public static final MapColor MAP_COLOR_18 = new MapColor(18, 15066419);
    public static final MapColor MAP_COLOR_19 = new MapColor(19, 8375321);
    public static final MapColor MAP_COLOR_20 = new MapColor(20, 15892389);
    public static final MapColor MAP_COLOR_21 = new MapColor(21, 5000268);
    public static final MapColor MAP_COLOR_22 = new MapColor(22, 10066329);
    public static final MapColor MAP_COLOR_23 = new MapColor(23, 5013401);
    public static final MapColor MAP_COLOR_24 = new MapColor(24, 8339378);
    public static final MapColor MAP_COLOR_25 = new MapColor(25, 3361970);
    public static final MapColor MAP_COLOR_26 = new MapColor(26, 6704179);
    public static final MapColor MAP_COLOR_27 = new MapColor(27, 6717235);
    public static final MapColor MAP_COLOR_28 = new MapColor(28, 10040115);
    public static final MapColor MAP_COLOR_29 = new MapColor(29, 1644825);
    public static final MapColor MAP_COLOR_30 = new MapColor(30, 16445005);
    public static final MapColor MAP_COLOR_31 = new MapColor(31, 6085589);
    public static final MapColor MAP_COLOR_32 = new MapColor(32, 4882687);
    public static final MapColor MAP_COLOR_33 = new MapColor(33, 55610);
    public static final MapColor MAP_COLOR_34 = new MapColor(34, 8476209);
    public static final MapColor MAP_COLOR_35 = new MapColor(35, 7340544);

    /**
     * shade reads red, green and blue from bits 16-23, 8-15 and 0-7 and ignores the top byte.
     */
    public int argb;

    public final int id;

    private static int[] cache;
    private static final String ERROR_MESSAGE;
    static {
        // The cache field is still null at class load, so this branch does not run.
        if (getCache() != null) {
            setCache(new int[1]);
        }
        // decode the obfuscated message string
        char[] chars = "".toCharArray();
        int pos = 0;
        boolean decodeFirst = chars.length <= 1;
        if (chars.length == 0) decodeFirst = false;
        while (decodeFirst || chars.length > pos)
        {
            int key;
            switch (pos % 7) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 19;
                    break;
                case 4:
                    key = 21;
                    break;
                case 5:
                    key = 46;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (26 ^ key));
            pos++;
            decodeFirst = false;
        }

        // Used as the message of the constructor's id range check.
        ERROR_MESSAGE = new String(chars).intern();
    }

    private MapColor(int id, int color) {
        // Ids must fit the 64 slots of VALUES; reusing an id would overwrite that slot.
        if ((id < 0) || (id > 63)) {
            throw new IndexOutOfBoundsException(ERROR_MESSAGE);
        }
        this.id = id;
        this.argb = color;
        VALUES[id] = this;
    }

    /**
     * Without a cache, shade index 0 gives brightness 180, 1 gives 220, 2 gives 255, 3 gives 135
     * and any other keeps 220; each channel becomes channel*brightness/255 with integer division.
     * Red 255 at index 0 becomes 180, and green 200 at index 3 becomes 27000/255 = 105 after
     * truncation.
     */
    public int shade(int shadeIndex) {
        int[] cached = getCache();
        int brightness = 220;
        int red;
        if (cached == null) {
            if (shadeIndex == 3)
                brightness = 135;
            if (shadeIndex == 2)
                brightness = 255;
            if (shadeIndex == 1)
                brightness = 220;
            if (shadeIndex == 0)
                brightness = 180;
            red = (this.argb >> 16 & 0xFF) * brightness / 255;
        } else {
            // With a cache set, the shade index becomes the red byte unscaled, and green and blue
            // use brightness 220.
            red = shadeIndex;
        }
        // Multiplication and division bind tighter than <<, so each channel is scaled before
        // shifting, and OR with 0xFF000000 sets alpha to 255.
        int color = 0xFF000000 | red << 16 | (this.argb >> 8 & 0xFF) * brightness / 255 << 8 | (this.argb & 0xFF) * brightness / 255;

        if (cached != null) {
            // Only with a cache set does each call also add one to Entity2's counter.
            int counter = Entity2.getCounter();
            Entity2.setCounter(++counter);
        }
        return color;
    }

    public static void setCache(int[] values)
    {
        cache = values;
    }

    public static int[] getCache() {
        return cache;
    }

}
