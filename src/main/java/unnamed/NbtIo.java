/*
 * Reads and writes a root tag framed as a type byte, a modified-UTF-8 name, then the compound's
 * payload; the name read is dropped and an empty name is written.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Reads and writes a named root compound tag: its type byte, its name, then its payload. */
public class NbtIo {
    public static CompoundTag read(DataInput input) throws IOException {
        // With a quota of Long.MAX_VALUE the accounter never stops the read.
        return read(input, new NbtAccounter(Long.MAX_VALUE));
    }

    public static CompoundTag read(DataInput input, NbtAccounter accounter) throws IOException {
        byte type = input.readByte();
        // 10 is the compound tag's type id; any other leading byte fails the read before the name
        // is read.
        if (type != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        input.readUTF();
        CompoundTag tag = new CompoundTag();
        tag.read(input, 0, accounter);
        return tag;
    }

    public static void write(CompoundTag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getTypeId());
        output.writeUTF("");
        tag.write(output);
    }
}
