/*
 * Carries a version number and a list of property-store entries, built from a store or read from a
 * buffer, and written as the int followed by the entries.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class EntryListPacket implements Packet2<PacketHandler2> {
	private int version;
	private List<PropertyStore.Entry> entries;
	
	public EntryListPacket() {
	}
	
	public EntryListPacket(int version, PropertyStore cacher, boolean all) {
		this.version = version;
		// The flag picks collectEntries for a full snapshot or takeDirtyEntries for only the dirty
		// entries.
		this.entries = all ? cacher.collectEntries() : cacher.takeDirtyEntries();
	}
	
	@Override
	public void read(PacketBuffer buffer) throws IOException {
		version = buffer.readInt();
		entries = PropertyStore.readEntries(buffer);
	}
	
	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeInt(version);
		PropertyStore.writeEntries(entries, buffer);
	}
	
	@Override
	public void handle(PacketHandler2 handler) {
		handler.handle(this);
	}
	
	public List<PropertyStore.Entry> getEntries() {
		return entries;
	}
	
	public int getVersion() {
		return version;
	}
}
