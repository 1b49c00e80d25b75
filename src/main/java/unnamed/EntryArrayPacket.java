/*
 * Carries a list of chunk entries, each with two ints taken from the chunk's x and z, a 16-bit
 * mask and a data array built by ChunkPacket.buildData. On the wire it is the compressed flag, a
 * var-int count, every header (int, int, short), then every data array. read follows write's order
 * and sizes each data array from its mask with computeDataSize before the data section. The loops
 * depend on whether Packet.getCache() returns null.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class EntryArrayPacket implements Packet2<PacketHandler2> {

	/**
	 * These are parallel to entries: ids holds chunk x and counts holds chunk z.
	 */
	private int[] ids, counts;
	private ChunkPacket.ChunkData[] entries;
	private boolean compressed;

	public EntryArrayPacket() {
	}

	public EntryArrayPacket(List<Chunk> chunks) {
		Entity2[] cache = Packet.getCache();
		final int size = chunks.size();

		ids = new int[size];
		counts = new int[size];
		entries = new ChunkPacket.ChunkData[size];
		// An empty list throws at get(0), after the arrays are made.
		boolean hasNoSky = chunks.get(0).getWorld().provider.hasNoSky();
		// Without a cache the flag is the inverse of hasNoSky; with one it equals hasNoSky. For
		// example, with no cache and hasNoSky false, compressed is true.
		compressed = cache == null ? !hasNoSky : hasNoSky;
		for (int i = 0; i < size; i++) {
			Chunk chunk = chunks.get(i);
			ChunkPacket.ChunkData data = ChunkPacket.buildData(chunk, true, compressed, 65535);
			ids[i] = chunk.x;
			counts[i] = chunk.z;
			entries[i] = data;
			// with a cache present only the first entry is filled
			if (cache != null)
				break;
		}
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		Entity2[] cache = Packet.getCache();
		compressed = buffer.readBoolean();

		int count = buffer.readVarInt();
		this.ids = new int[count];
		this.counts = new int[count];
		this.entries = new ChunkPacket.ChunkData[count];
		int i = 0;
		while (i < count) {
			this.ids[i] = buffer.readInt();
			counts[i] = buffer.readInt();
			entries[i] = new ChunkPacket.ChunkData();
			// The short is read as signed, and the mask turns it into 0..65535, so -1 becomes
			// 65535.
			entries[i].bitMask = buffer.readShort() & 0xFFFF;
			// The number of set bits drives the size; for example, mask 0x000F gives a count of 4.
			entries[i].data = new byte[ChunkPacket.computeDataSize(Integer.bitCount(entries[i].bitMask), compressed, true)];
			i++;
			// with a cache present each loop stops after one entry and the index is kept
			if (cache != null)
				break;
		}
		// With no cache, the data pass starts again at entry 0 once all headers are read.
		if (cache == null)
			i = 0;

		for (; i < count; i++) {
			buffer.readBytes(entries[i].data);
			if (cache != null)
				break;
		}
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		Entity2[] cache = Packet.getCache();
		buffer.writeBoolean(compressed);
		// The count comes from entries.length while the loops use ids.length; the constructors
		// make them the same size.
		buffer.writeVarInt(entries.length);

		int i = 0;
		while (i < ids.length) {
			buffer.writeInt(ids[i]);
			buffer.writeInt(counts[i]);
			// The cast keeps the low 16 bits, matching the mask read applies.
			buffer.writeShort((short) (entries[i].bitMask & 0xFFFF));
			i++;
			// with a cache present each loop stops after one entry and the index is kept
			if (cache != null)
				break;
		}
		if (cache == null)
			i = 0;

		for (; i < ids.length; i++) {
			buffer.writeBytes(entries[i].data);
			if (cache != null)
				break;
		}
	}

	@Override
	public void handle(PacketHandler2 handler) {
		handler.accept(this);
	}

	public int getIdAt(int i) {
		return ids[i];
	}

	public int getCountAt(int i) {
		return counts[i];
	}

	public int size() {
		return ids.length;
	}

	public byte[] getDataAt(int i) {
		return entries[i].data;
	}

	public int getFlagsAt(int i) {
		return entries[i].bitMask;
	}

}
