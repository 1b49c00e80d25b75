/*
 * Carries a float scale, an integer count and a float offset as a packet, writing them to and
 * reading them from a buffer, and passing itself to a handler.
 */
package unnamed;

import java.io.IOException;

public class ScaledOffset implements Packet2<PacketHandler2> {
	private float scale;
	private int count;
	private float offset;

	/**
	 * The no-argument form leaves every field at zero until read fills it from a buffer.
	 */
	public ScaledOffset() {
	}

	public ScaledOffset(float scale, int count, float offset) {
		this.scale = scale;
		this.count = count;
		this.offset = offset;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.scale = buffer.readFloat();
		this.count = buffer.readVarInt();
		this.offset = buffer.readFloat();

	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeFloat(this.scale);
		buffer.writeVarInt(this.count);
		buffer.writeFloat(this.offset);
	}

	@Override
	public void handle(PacketHandler2 handler) {
		handler.handle(this);
	}

	public float getScale() {
		return this.scale;
	}

	public int getCount() {
		return this.count;
	}

	public float getOffset() {
		return this.offset;
	}
}
