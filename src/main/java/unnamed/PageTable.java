/*
 * Carries a chunk's grid coordinates and a set of entries, each pairing a packed short position
 * key with a block state, and passes itself to a packet handler. The chunk constructor looks up
 * each key's state in the chunk. read rebuilds states from ids, and write emits them in the same
 * order: two ints, a var-int count, then a key and a state id per entry.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PageTable implements Packet2<PacketHandler2> {
    private GridCoord size;
    private Entry[] entries;

    public PageTable() {

    }

    /**
     * keys must hold at least numEntries values, or indexing it throws.
     */
    public PageTable(int numEntries, short[] keys, Chunk chunk) {
        Entity2[] caches = Packet.getCache();
        // Must be set before the entries are built, because the Entry chunk constructor calls
        // getLocation, which reads size.
        this.size = new GridCoord(chunk.x, chunk.z);
        this.entries = new Entry[numEntries];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new Entry(keys[i], chunk);
            if (null != caches) {
                break;
            }
        }
    }


    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.size = new GridCoord(buffer.readInt(), buffer.readInt());
        int count = buffer.readVarInt();
        // Only negative counts are rejected here; large counts are not capped.
        if (count < 0) {
            throw new IOException("Invalid entry count: " + count);
        }
        List<Entry> read = new ArrayList<>();
        Entity2[] caches = Packet.getCache();
        for (int i = 0; i < count; i++) {
            read.add(new Entry(buffer.readShort(), Block3.getStateById(buffer.readVarInt())));
            if (null != caches) {
                break;
            }
        }
        this.entries = read.toArray(new Entry[read.size()]);
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        Entity2[] caches = Packet.getCache();
        // slotX goes before slotY, matching the argument order that read passes to GridCoord.
        buffer.writeInt(size.slotX);
        buffer.writeInt(size.slotY);
        buffer.writeVarInt(entries.length);
        for (Entry i : entries) {
            buffer.writeShort(i.getKey());
            buffer.writeVarInt(Block3.getStateId(i.getData()));
            if (null != caches) {
                break;
            }
        }
    }

    @Override
    public void handle(PacketHandler2 hander) {
        hander.accept(this);
    }

    public Entry[] getEntries() {
        return entries;
    }

    /**
     * An inner class so that getLocation can resolve keys against the enclosing table's size.
     */
    public class Entry {
        private final short key;
        private final BlockState data;

        public Entry(short key, BlockState blockState) {
            this.key = key;
            this.data = blockState;
        }

        public Entry(short key, Chunk chunk) {
            this.key = key;
            this.data = chunk.getBlockState(getLocation());
        }

        // key packs x in bits 12-15, z in bits 8-11 and y in bits 0-7
        public BlockPos getLocation() {
            // For key 0x3A05, x = 3, y = 5 and z = 10. The masks keep only the low bits, so sign
            // extension of a negative key does not leak into the results.
            return new BlockPos(size.offset(key >> 12 & 15, key & 255, key >> 8 & 15));
        }

        public short getKey() {
            return key;
        }

        public BlockState getData() {
            return data;
        }
    }
}
