package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A class-file attribute: a method's local variable table, kept as raw bytes (a count, then per variable
 * its start, length, name, descriptor and slot, two bytes each).
 */
class LocalVariableEntry extends Attribute {
    LocalVariableEntry(ConstantPool pool, int nameIndex, DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    /** An empty table. */
    LocalVariableEntry(ConstantPool pool) {
        super(pool, "LocalVariableTable", new byte[2]);
    }

    private int count() {
        return ByteUtils.readUnsignedShort(data, 0);
    }

    /** Adds the variable <code>name</code> (a constant-pool index, as is its descriptor) in slot <code>index</code>. */
    void addEntry(int start, int length, int name, int descriptor, int index) {
        int n = count();
        byte[] grown = java.util.Arrays.copyOf(data, data.length + 10);
        int at = 2 + n * 10;
        int[] fields = {start, length, name, descriptor, index};
        for (int i = 0; i < 5; i++)
            ByteUtils.writeShort(fields[i], grown, at + 2 * i);
        ByteUtils.writeShort(n + 1, grown, 0);
        data = grown;
    }

    /** Moves the variables in slot <code>where</code> or above up by <code>size</code> slots. */
    void shiftIndex(int where, int size) {
        for (int i = 0, at = 10; i < count(); i++, at += 10) {
            int slot = ByteUtils.readUnsignedShort(data, at);
            if (slot >= where)
                ByteUtils.writeShort(slot + size, data, at);
        }
    }

    /** Follows a gap of <code>length</code> bytes opened in the code at <code>pos</code>. */
    void shiftCode(int pos, int length, boolean exclusive) {
        for (int i = 0, at = 2; i < count(); i++, at += 10) {
            int start = ByteUtils.readUnsignedShort(data, at);
            int end = start + ByteUtils.readUnsignedShort(data, at + 2);
            int newStart = start > pos || exclusive && start == pos ? start + length : start;
            int newEnd = end > pos || exclusive && end == pos ? end + length : end;
            ByteUtils.writeShort(newStart, data, at);
            ByteUtils.writeShort(newEnd - newStart, data, at + 2);
        }
    }
}
