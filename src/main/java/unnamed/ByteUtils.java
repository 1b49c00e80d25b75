/*
 * Reads and writes big-endian 16- and 32-bit integers at a given offset in a byte array, high byte
 * first, and copies four bytes between arrays. No method checks bounds, so the position must leave
 * room for the two or four bytes touched, or an ArrayIndexOutOfBoundsException is thrown.
 */
package unnamed;

public class ByteUtils
{

    public static int readUnsignedShort(byte[] bufferedData, int position) {
        // Masking both bytes keeps the result in 0..65535; for example bytes 0xFF, 0xFE give
        // 65534.
        int b0 = bufferedData[position] & 0xFF;
        int b1 = bufferedData[position + 1] & 0xFF;

        return (b0 << 8) | b1;
    }

    public static int readShort(byte[] bufferedData, int position) {
        // The high byte is not masked, so its sign extends and the result lies in -32768..32767;
        // the same bytes 0xFF, 0xFE give -2.
        int b0 = bufferedData[position] << 8;
        int b1 = bufferedData[position + 1] & 0xFF;

        return b0 | b1;
    }

    public static void writeShort(int value, byte[] bufferedData, int position) {
        // Only the low 16 bits of value are stored; either short reader turns them back into a
        // number.
        bufferedData[position] = (byte) (value >>> 8);
        bufferedData[position + 1] = (byte) value;
    }

    public static int readInt(byte[] bufferedData, int position) {
        // No mask is needed on the top byte, because shifting by 24 pushes its sign-extended bits
        // out of the int.
        int b0 = bufferedData[position] << 24;
        int b1 = (bufferedData[position + 1] & 0xFF) << 16;
        int b2 = (bufferedData[position + 2] & 0xFF) << 8;
        int b3 = bufferedData[position + 3] & 0xFF;

        return b0 | b1 | b2 | b3;
    }

    public static void writeInt(int value, byte[] bufferedData, int position) {
        bufferedData[position] = (byte) (value >>> 24);
        bufferedData[position + 1] = (byte) (value >>> 16);
        bufferedData[position + 2] = (byte) (value >>> 8);
        bufferedData[position + 3] = (byte) value;
    }

    static void copyFourBytes(byte[] source, int sourceStart, byte[] destination, int destinationStart) {
        destination[destinationStart] = source[sourceStart];
        destination[destinationStart + 1] = source[sourceStart + 1];
        destination[destinationStart + 2] = source[sourceStart + 2];
        destination[destinationStart + 3] = source[sourceStart + 3];
    }

}
