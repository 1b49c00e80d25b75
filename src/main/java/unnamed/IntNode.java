/*
 * An int tag: write and read move its value as a four-byte big-endian int, copy gives a new node
 * holding the same value, and getTypeId reports 3.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntNode extends NumberTag {
    IntNode() {
        super(0);
    }

    public IntNode(int value) {
        super(value);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.value.intValue());
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        // Charges the accounter a fixed 96 before the four bytes are read.
        accounter.account(96L);
        this.value = input.readInt();
    }

    @Override
    public byte getTypeId() {
        return 3;
    }

    @Override
    public Tag copy() {
        return new IntNode(this.value.intValue());
    }
}
