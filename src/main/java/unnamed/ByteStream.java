/*
 * Collects class-file bytes in an array that grows as needed, writing multi-byte values high byte
 * first. Lengths that are not known yet are reserved with skip. They are filled in later through
 * putShortAt or putIntAt, which overwrite in place without moving count.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** The class-file writer's growable output buffer: big-endian values appended, or patched at a position. */
final class ByteStream extends OutputStream {
    private byte[] buf;
    private int count;

    ByteStream(int size) {
        buf = new byte[size];
    }

    int position() {
        return count;
    }

    int getLength() {
        return count;
    }

    /** Leaves <code>n</code> bytes to be filled in later. */
    void skip(int n) {
        ensureCapacity(n);
        count += n;
    }

    /** Makes room for <code>n</code> more bytes. */
    void ensureCapacity(int n) {
        if (count + n > buf.length) {
            // Growth takes the larger of doubling and the exact need. With 16 bytes held in a
            // 16-slot array and 40 requested, the new array has max(32, 56) = 56 slots.
            byte[] bigger = new byte[Math.max(buf.length * 2, count + n)];
            System.arraycopy(buf, 0, bigger, 0, count);
            buf = bigger;
        }
    }

    @Override
    public void write(int b) {
        ensureCapacity(1);
        buf[count++] = (byte) b;
    }

    @Override
    public void write(byte[] b) {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        System.arraycopy(b, off, buf, count, len);
        count += len;
    }

    void putShort(int v) {
        // Only the low eight bits of each write survive the byte cast, so v = 0x1234 writes 0x12
        // and then 0x34.
        write(v >>> 8);
        write(v);
    }

    void putInt(int v) {
        putShort(v >>> 16);
        putShort(v);
    }

    void putLong(long v) {
        putInt((int) (v >>> 32));
        putInt((int) v);
    }

    void putFloat(float v) {
        putInt(Float.floatToIntBits(v));
    }

    void putDouble(double v) {
        putLong(Double.doubleToLongBits(v));
    }

    /** The string in the class file's modified UTF-8 form, after its byte length. */
    void putUTF8(String s) {
        int lengthAt = position();
        skip(2);
        for (char c : s.toCharArray()) {
            // Zero is sent to the two-byte form (0xC0 0x80), as modified UTF-8 requires, so no
            // encoded string holds a zero byte. Chars are encoded one at a time, so a surrogate
            // pair becomes two three-byte groups.
            if (c != 0 && c < 0x80) {
                write(c);
            } else if (c < 0x800) {
                write(0xc0 | c >> 6);
                write(0x80 | c & 0x3f);
            } else {
                write(0xe0 | c >> 12);
                write(0x80 | c >> 6 & 0x3f);
                write(0x80 | c & 0x3f);
            }
        }
        // The length counts only the bytes after the two reserved ones: for "é" (0xE9) it is 2.
        putShortAt(lengthAt, position() - lengthAt - 2);
    }

    void putShortAt(int pos, int v) {
        ByteUtils.writeShort(v, buf, pos);
    }

    void putIntAt(int pos, int v) {
        ByteUtils.writeInt(v, buf, pos);
    }

    /**
     * Returns a copy trimmed to the bytes written so far, leaving out the spare capacity.
     */
    byte[] toByteArray() {
        byte[] b = new byte[count];
        System.arraycopy(buf, 0, b, 0, count);
        return b;
    }

    void writeTo(OutputStream out) throws IOException {
        out.write(buf, 0, count);
    }
}
