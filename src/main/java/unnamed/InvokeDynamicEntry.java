/*
 * A constant-pool invokedynamic entry holding a bootstrap method index and a name-and-type index,
 * read and written as the tag 18 followed by two unsigned shorts. Two entries are equal when both
 * indexes match.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/** An invokedynamic entry of the constant pool: a bootstrap method index and a name-and-type. */
class InvokeDynamicEntry extends Entry {
    int bootstrapIndex;
    int nameAndTypeIndex;

    InvokeDynamicEntry(int bootstrapIndex, int nameAndTypeIndex, int index) {
        super(index);
        this.bootstrapIndex = bootstrapIndex;
        this.nameAndTypeIndex = nameAndTypeIndex;
    }

    InvokeDynamicEntry(DataInputStream in, int index) throws IOException {
        super(index);
        this.bootstrapIndex = in.readUnsignedShort();
        this.nameAndTypeIndex = in.readUnsignedShort();
    }

    @Override
    public int hashCode() {
        // Puts the bootstrap index in the high 16 bits and the name-and-type index in the low 16
        // bits. Both are unsigned shorts, so they never overlap: 2 and 5 give 131072 ^ 5 = 131077.
        return bootstrapIndex << 16 ^ nameAndTypeIndex;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof InvokeDynamicEntry && ((InvokeDynamicEntry) obj).bootstrapIndex == bootstrapIndex && ((InvokeDynamicEntry) obj).nameAndTypeIndex == nameAndTypeIndex;
    }

    @Override
    public int getTag() {
        return 18;
    }

    @Override
    public int remap(ConstantPool src, ConstantPool dest, Map map) {
        // Only the name-and-type entry is looked up in src and remapped into dest. The bootstrap
        // index is copied as it is, not translated through map.
        return dest.addInvokeDynamic(bootstrapIndex, src.getEntry(nameAndTypeIndex).remap(src, dest, map));
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(18);
        // writeShort keeps the low 16 bits, which matches the unsigned shorts that the reading
        // constructor takes.
        out.writeShort(bootstrapIndex);
        out.writeShort(nameAndTypeIndex);
    }

    @Override
    public void dump(PrintWriter out) {
        out.print("18 ");
        out.print(bootstrapIndex);
        out.print(", ");
        out.println(nameAndTypeIndex);
    }
}
