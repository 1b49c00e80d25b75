/*
 * A numeric tag holding a short, with type id 2 and stored as two big-endian bytes; each read
 * charges 80 to the accounter before consuming them.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortNode extends NumberTag {
    ShortNode() {
        // Starts at zero, for a value to be filled in by read.
        super((short) 0);
    }

    public ShortNode(short value) {
        super(value);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeShort(this.value.shortValue());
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
    public Tag copy() {
        return new ShortNode(this.value.shortValue());
    }
}
