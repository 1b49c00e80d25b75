/*
 * Holds a double value of a named binary tag tree, written and read as eight big-endian bytes
 * under type id 6.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTagNode extends NumberTag {
    DoubleTagNode() {
        super(0.0D);
    }

    public DoubleTagNode(double value) {
        super(value);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeDouble(this.value.doubleValue());
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        // Charges 128 to the accounter for this tag before its eight bytes are read.
        accounter.account(128L);
        this.value = input.readDouble();
    }

    @Override
    public byte getTypeId() {
        return 6;
    }

    @Override
    public Tag copy() {
        return new DoubleTagNode(this.value.doubleValue());
    }
}
