/*
 * A packet carrying a start and end time, read and written as two longs in that order and passed
 * to a PacketHandler2.
 */
package unnamed;

import java.io.IOException;

public class TimeRange implements Packet2<PacketHandler2> {
	private long startTime;
	private long endTime;

	public TimeRange() {
	}

	/**
	 * With repeat, endTime stays as given. Without repeat and a null cache, it is negated (500
	 * becomes -500), and 0 becomes -1; with a non-null cache it becomes -1.
	 */
	public TimeRange(long startTime, long endTime, boolean repeat) {
		Entity2[] sorry = Packet.getCache();

		this.startTime = startTime;
		this.endTime = endTime;

		if (sorry == null) {
			if (repeat) {
				return;
			}

			this.endTime = -this.endTime;

			if (this.endTime != 0L) {
				return;
			}
		} else if (repeat) {
			return;
		}

		this.endTime = -1L;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.startTime = buffer.readLong();
		this.endTime = buffer.readLong();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeLong(this.startTime);
		buffer.writeLong(this.endTime);
	}

	@Override
	public void handle(PacketHandler2 handler) {
		handler.handle(this);
	}

	public long getStartTime() {
		return this.startTime;
	}

	public long getEndTime() {
		return this.endTime;
	}
}
