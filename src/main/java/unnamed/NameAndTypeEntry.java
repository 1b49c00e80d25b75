/*
 * Holds a constant-pool name-and-type entry as two pool indices. It is read and written as two
 * unsigned shorts, and on write the tag byte goes first. Equality and hashing use only the two
 * indices, so an entry can key a lookup table. When a remap changes the descriptor, the entry
 * leaves that table before the index changes and goes back in afterwards.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.HashMap;

/** A name-and-type entry of the constant pool: a member name and its descriptor. */
class NameAndTypeEntry extends Entry {
    int nameIndex;
    int descriptorIndex;

    NameAndTypeEntry(int nameIndex, int descriptorIndex, int index) {
        super(index);
        this.nameIndex = nameIndex;
        this.descriptorIndex = descriptorIndex;
    }

    NameAndTypeEntry(DataInputStream in, int index) throws IOException {
        super(index);
        this.nameIndex = in.readUnsignedShort();
        this.descriptorIndex = in.readUnsignedShort();
    }

    @Override
    public int hashCode() {
        // The name index sits in the high 16 bits with the descriptor index XORed in. For example,
        // name 3 and descriptor 7 give 0x30007, so pairs of indices within 0 to 65535 never
        // collide.
        return nameIndex << 16 ^ descriptorIndex;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NameAndTypeEntry && ((NameAndTypeEntry) obj).nameIndex == nameIndex && ((NameAndTypeEntry) obj).descriptorIndex == descriptorIndex;
    }

    @Override
    public int getTag() {
        return ConstantPool.TAG_NAME_AND_TYPE;
    }

    @Override
    public int remap(ConstantPool src, ConstantPool dest, Map map) {
        // Copies the entry into dest: the name text unchanged, the descriptor text with class
        // names mapped through map. The result is the index that dest.addNameAndType hands back.
        return dest.addNameAndType(src.getUtf8(nameIndex), DescriptorRemapper.remapDescriptor(src.getUtf8(descriptorIndex), map));
    }

    @Override
    public void remap(ConstantPool pool, String oldName, String newName, HashMap table) {
        String desc = pool.getUtf8(descriptorIndex);
        String renamed = DescriptorRemapper.remapDescriptor(desc, oldName, newName);
        // This is an identity comparison: the descriptor is rewritten only when remapDescriptor
        // returns a different String object than it was given.
        if (renamed != desc)
            setDescriptor(pool, renamed, table);
    }

    @Override
    public void remap(ConstantPool pool, Map map, HashMap table) {
        String desc = pool.getUtf8(descriptorIndex);
        String renamed = DescriptorRemapper.remapDescriptor(desc, map);
        if (renamed != desc)
            setDescriptor(pool, renamed, table);
    }

    private void setDescriptor(ConstantPool pool, String desc, HashMap table) {
        // The entry must leave the table before descriptorIndex changes, because its hash depends
        // on that index; removing it afterwards would search under the new hash. It is put back
        // under the new hash.
        if (table != null)
            table.remove(this);
        descriptorIndex = pool.addUtf8(desc);
        if (table != null)
            table.put(this, this);
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(ConstantPool.TAG_NAME_AND_TYPE);
        out.writeShort(nameIndex);
        out.writeShort(descriptorIndex);
    }

    @Override
    public void dump(PrintWriter out) {
        out.print("ConstantPool.TAG_NAME_AND_TYPE ");
        out.print(nameIndex);
        out.print(", ");
        out.println(descriptorIndex);
    }
}
