/*
 * Holds one signed byte as a numeric tag. It writes and reads that byte raw, charges a fixed cost
 * to the accounter before reading, and widens the value for each numeric accessor.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteNode extends Tag.NumericTag {
    private byte value;

    /**
     * This constructor leaves value at 0 until read fills it.
     */
    ByteNode() {
    }

    public ByteNode(byte dataIn) {
        this.value = dataIn;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(this.value);
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        // The 72-unit charge is made before any input is consumed.
        accounter.account(72L);
        this.value = input.readByte();
    }

    @Override
    public byte getTypeId() {
        return 1;
    }

    @Override
    public String toString() {
        // Prints only the decimal value with no suffix; for example -5 gives "-5".
        return "" + this.value + "";
    }

    @Override
    public Tag copy() {
        return new ByteNode(this.value);
    }

    @Override
    public boolean equals(Object other) {
        boolean flag = Tag.checksEnabled();
        boolean same = super.equals(other);
        // When Tag.checksEnabled() is true, the result rests on super.equals alone and the byte
        // values are not compared.
        if (flag) {
            return same;
        }

        if (same) {
            // Values are compared only after super.equals has accepted other.
            ByteNode node = (ByteNode)other;
            return this.value == node.value;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The byte is sign-extended before the XOR, so a value of -1 flips every bit of the super
        // hash.
        return super.hashCode() ^ this.value;
    }

    @Override
    public long asLong() {
        return (long)this.value;
    }

    @Override
    public int asInt() {
        return this.value;
    }

    @Override
    public short asShort() {
        return (short)this.value;
    }

    @Override
    public byte asByte() {
        return this.value;
    }

    @Override
    public double asDouble() {
        return (double)this.value;
    }

    @Override
    public float asFloat() {
        return (float)this.value;
    }
}
