/*
 * Holds one double constant of a class file's constant pool. It is read from and written to the
 * pool's binary form as a tag byte followed by eight bytes, compared by bit pattern, and copied
 * into another pool by adding its value there again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/** A double entry of the constant pool; it takes two slots. */
class DoubleEntry extends Entry {
    double value;

    DoubleEntry(double value, int index) {
        super(index);
        this.value = value;
    }

    DoubleEntry(DataInputStream in, int index) throws IOException {
        super(index);
        this.value = in.readDouble();
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing bit patterns makes NaN equal to NaN and keeps 0.0 apart from -0.0, which ==
        // would not; hashCode hashes the same bits, so the two agree.
        return obj instanceof DoubleEntry && Double.doubleToLongBits(((DoubleEntry) obj).value) == Double.doubleToLongBits(value);
    }

    @Override
    public int getTag() {
        return ConstantPool.TAG_DOUBLE;
    }

    @Override
    public int remap(ConstantPool src, ConstantPool dest, Map map) {
        // The new index comes from the destination pool's addDouble, whatever slot this entry held
        // in src; a double names no class, so the map plays no part.
        return dest.addDouble(value);
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(ConstantPool.TAG_DOUBLE);
        out.writeDouble(value);
    }

    @Override
    public void dump(PrintWriter out) {
        out.print("ConstantPool.TAG_DOUBLE ");
        out.println(value);
    }
}
