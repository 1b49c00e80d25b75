package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatNode extends Tag.NumericTag {
    private float value;

    FloatNode() {
    }

    public FloatNode(float value) {
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeFloat(this.value);
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.account(96L);
        this.value = input.readFloat();
    }

    @Override
    public byte getTypeId() {
        return 5;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public Tag copy() {
        return new FloatNode(this.value);
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && this.value == ((FloatNode) other).value;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Float.hashCode(this.value);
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
