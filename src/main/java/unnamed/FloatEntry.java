package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/** A float entry of the constant pool. */
class FloatEntry extends Entry {
    float value;

    FloatEntry(float value, int index) {
        super(index);
        this.value = value;
    }

    FloatEntry(DataInputStream in, int index) throws IOException {
        super(index);
        this.value = in.readFloat();
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FloatEntry && Float.floatToIntBits(((FloatEntry) obj).value) == Float.floatToIntBits(value);
    }

    @Override
    public int getTag() {
        return ConstantPool.TAG_FLOAT;
    }

    @Override
    public int remap(ConstantPool src, ConstantPool dest, Map map) {
        return dest.addFloat(value);
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(ConstantPool.TAG_FLOAT);
        out.writeFloat(value);
    }

    @Override
    public void dump(PrintWriter out) {
        out.print("ConstantPool.TAG_FLOAT ");
        out.println(value);
    }
}
