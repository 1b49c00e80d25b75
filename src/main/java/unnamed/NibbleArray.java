package unnamed;

public class NibbleArray {

    /**
     * The underlying data represented by the nibble array.
     */
    private final byte[] data;

    public NibbleArray() {
        this.data = new byte[2048];
    }

    public NibbleArray(byte[] data) {
        this.data = data;

        if (data.length != 2048) {
            throw new IllegalArgumentException(lengthErrorPrefix + data.length);
        }
    }

    /**
     * Returns the nibble at the specified coordinate.
     *
     * @param x The X position.
     * @param y The Y position.
     * @param z The Z position.
     * @return The nibble at the specified coordinate.
     */
    public int getNibbleAt(int x, int y, int z) {
        return getNibble(toIndex(x, y, z));
    }

    /**
     * Sets the nibble at the specified coordinate.
     *
     * @param x     The X position.
     * @param y     The Y position.
     * @param z     The Z position.
     * @param value The new value to assign.
     */
    public void setNibbleAt(int x, int y, int z, int value) {
        setNibble(toIndex(x, y, z), value);
    }

    /**
     * Converts a 3-dimensional position to its corresponding nibble array index.
     *
     * @param x The X position.
     * @param y The Y position.
     * @param z The Z position.
     * @return The index of the specified position inside the nibble array.
     */
    private int toIndex(int x, int y, int z) {
        return (y << 8) | (z << 4) | x;
    }

    /**
     * Returns the nibble stored at the specified index.
     *
     * @param index The index to get the nibble for.
     * @return The nibble stored at the specified index.
     */
    public int getNibble(int index) {
        int i = toByteIndex(index);
        return isLowNibble(index)
                ? data[i] & 15
                : data[i] >> 4 & 15;
    }

    /**
     * Stores the nibble at the specified index.
     *
     * @param index The index to set the nibble for.
     * @param value The nibble value to store.
     */
    public void setNibble(int index, int value) {
        int i = toByteIndex(index);
        if (isLowNibble(index)) {
            data[i] = (byte) (data[i] & 240 | value & 15);
        } else {
            data[i] = (byte) (data[i] & 15 | (value & 15) << 4);
        }
    }

    /**
     * Indicates if the index refers to the low nibble of its byte.
     *
     * @param index The index to check.
     * @return A value indicating if the index refers to the low nibble.
     */
    private boolean isLowNibble(int index) {
        return (index & 1) == 0;
    }

    /**
     * Converts the specified nibble index to a byte index.
     *
     * @param index The nibble index to convert.
     * @return The converted index to a byte index.
     */
    private int toByteIndex(int index) {
        return index >> 1;
    }

    public byte[] getData() {
        return data;
    }

    private static final String lengthErrorPrefix;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // With one character, decoding starts before the length check
        boolean decode = length <= 1;
        if (length == 0) decode = false;
        String decoded;

        while (true) {
            if (decode) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 96;
                        break;
                    case 1:
                        mask = 42;
                        break;
                    case 2:
                        mask = 64;
                        break;
                    case 3:
                        mask = 34;
                        break;
                    case 4:
                        mask = 77;
                        break;
                    case 5:
                        mask = 17;
                        break;
                    default:
                        mask = 95;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (3 ^ mask));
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

        lengthErrorPrefix = decoded;
    }
}
