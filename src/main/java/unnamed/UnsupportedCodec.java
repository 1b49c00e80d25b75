/*
 * Represents a codec that cannot be used: any availability check fails, and construction is
 * refused with a message decoded once in the static block. The decoding XORs each character with
 * the key and a mask that cycles through seven values. A static Entity2 array is kept through a
 * setter and getter.
 */
package unnamed;

import org.apache.commons.lang3.NotImplementedException;

/**
 * <p>
 * Placeholder that cannot be constructed
 * <p>
 * <p>
 * The constructor always throws NotImplementedException
 */
public class UnsupportedCodec {
    /**
     * This array is separate from the field of the same name in AbstractShape.
     */
    private static Entity2[] sharedArray;

    public UnsupportedCodec(Codec codec) {
        throw new NotImplementedException(message);
    }

    /**
     * Returns false without looking at the codec argument, which may be any value, null included.
     */
    public static boolean isAvailable(Codec codec) {
        return false;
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
        int key = 17;
        // decodes the message in place
        boolean decode = length <= 1;
        if (length == 0) decode = false;
        // Each pass XORs one character with key ^ mask, the mask picked by i % 7; the loop ends
        // once i reaches the length.
        while (true) {
            if (decode) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 0x5;
                        break;
                    case 1:
                        mask = 0x27;
                        break;
                    case 2:
                        mask = 0xF;
                        break;
                    case 3:
                        mask = 0x79;
                        break;
                    case 4:
                        mask = 0xE;
                        break;
                    case 5:
                        mask = 0x48;
                        break;
                    default:
                        mask = 0x4D;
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
        // Interned so the message shares the pooled instance of equal strings.
        message = new String(data).intern();
    }

    private static final String message;
}
