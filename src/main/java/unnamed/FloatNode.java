package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatNode extends NumberTag {
    FloatNode() {
        super(0.0F);
    }

    public FloatNode(float value) {
        super(value);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeFloat(this.value.floatValue());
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
    public Tag copy() {
        return new FloatNode(this.value.floatValue());
    }
}
