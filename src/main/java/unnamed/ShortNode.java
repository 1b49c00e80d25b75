package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortNode extends Tag.NumericTag {
    private short value;

    ShortNode() {
    }

    public ShortNode(short value) {
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeShort(this.value);
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.account(80L);
        this.value = input.readShort();
    }

    @Override
    public byte getTypeId() {
        return 2;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public Tag copy() {
        return new ShortNode(this.value);
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && this.value == ((ShortNode) other).value;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.value;
    }

    @Override
    public long asLong() {
        return (long) this.value;
    }

    @Override
    public int asInt() {
        return (int) this.value;
    }

    @Override
    public short asShort() {
        return (short) this.value;
    }

    @Override
    public byte asByte() {
        return (byte) this.value;
    }

    @Override
    public double asDouble() {
        return (double) this.value;
    }

    @Override
    public float asFloat() {
        return (float) this.value;
    }
}
