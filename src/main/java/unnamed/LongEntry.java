package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

class LongEntry extends Entry {
    long value;
    static final int typeId = 5;

    public LongEntry(long value, int index) {
        super(index);
        this.value = value;
    }

    public LongEntry(DataInputStream in, int index) throws IOException {
        super(index);
        this.value = in.readLong();
    }

    @Override
    public int hashCode() {
        return (int) (this.value ^ this.value >>> 32);
    }

    @Override
    public boolean equals(Object obj) {
        LongEntry other;
        return (obj instanceof LongEntry) && ((other = (LongEntry) obj)).value == this.value;
    }

    @Override
    public int getTag() {
        return typeId;
    }

    @Override
    public int remap(ConstantPool src, ConstantPool dest, Map map) {
        return dest.addLong(this.value);
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(typeId);
        out.writeLong(this.value);
    }

    @Override
    public void dump(PrintWriter out) {
        out.print(prefix);
        out.println(this.value);
    }

    private static final String prefix;

    static {
        // Decodes the obfuscated string constant
        char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 6;
                    break;
                case 1:
                    mask = 15;
                    break;
                case 2:
                    mask = 42;
                    break;
                case 3:
                    mask = 51;
                    break;
                case 4:
                    mask = 111;
                    break;
                case 5:
                    mask = 63;
                    break;
                default:
                    mask = 52;
            }
            chars[index] = (char) (chars[index] ^ (49 ^ mask));
            index++;
        } while (index < chars.length);
        prefix = new String(chars).intern();
    }
}
