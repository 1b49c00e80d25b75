package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTagNode extends NumberTag {
    LongTagNode() {
        super(0L);
    }

    public LongTagNode(long value) {
        super(value);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeLong(this.value.longValue());
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.account(128L);
        this.value = input.readLong();
    }

    @Override
    public byte getTypeId() {
        return 4;
    }

    @Override
    public Tag copy() {
        return new LongTagNode(this.value.longValue());
    }
}
