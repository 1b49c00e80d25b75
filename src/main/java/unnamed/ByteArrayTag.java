/*
 * An NBT tag holding a byte array with type id 7. It is written as an int length followed by the
 * raw bytes, and read back in the same order while the accounter is charged for the allocation.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag extends Tag {
    private byte[] data;

    ByteArrayTag() {
    }

    public ByteArrayTag(byte[] data) {
        this.data = data;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.data.length);
        output.write(this.data);
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        // A fixed 192 is charged before the length is read, then 8 per byte: a 100-byte array adds
        // 800. A negative length is refused before any array is allocated.
        accounter.account(192L);
        int length = input.readInt();
        if (length < 0) {
            throw new IOException("Negative array length: " + length);
        }
        accounter.account(8L * length);
        this.data = new byte[length];
        input.readFully(this.data);
    }

    @Override
    public byte getTypeId() {
        return 7;
    }

    @Override
    public String toString() {
        return "[" + this.data.length + " bytes]";
    }

    @Override
    public Tag copy() {
        // The copy gets a cloned array, so editing it leaves this tag's bytes alone. getData, by
        // contrast, hands out the live array.
        return new ByteArrayTag(this.data.clone());
    }

    @Override
    public boolean equals(Object other) {
        // Equality compares the array contents, and hashCode mixes in Arrays.hashCode to match.
        return super.equals(other) && Arrays.equals(this.data, ((ByteArrayTag) other).data);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(this.data);
    }

    public byte[] getData() {
        return this.data;
    }
}
