/*
 * A packet carrying one long tick count, read and written as a single long and passed to a
 * Visitor.
 */
package unnamed;

import java.io.IOException;

public class TickStamp implements Packet2<Visitor> {
	private static String cachedName;
	private long ticks;

	static {
		// After this initializer the cached name is non-null, so the constructor's counter
		// increment happens only after setCachedName(null).
		if (getCachedName() == null) {
			setCachedName("");
		}

	}

	public TickStamp() {
	}

	public TickStamp(long ticks) {
		String name = getCachedName();
		this.ticks = ticks;
		if (name == null) {
			int id = Entity2.getCounter() + 1;
			Entity2.setCounter(id);
		}

	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.ticks = buffer.readLong();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeLong(this.ticks);
	}

	@Override
	public void handle(Visitor visitor) {
		visitor.visit(this);
	}

	public long getTicks() {
		return this.ticks;
	}

	public static void setCachedName(String cachedName) {
		TickStamp.cachedName = cachedName;
	}

	public static String getCachedName() {
		return cachedName;
	}
}
