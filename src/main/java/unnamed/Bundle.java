package unnamed;

import java.io.IOException;

public class Bundle implements Packet2<PacketHandler2> {
	private int timestamp, ticks;
	private byte flags, flag;
	private byte mode;

	public Bundle(int timestamp, MobEffect effect) {
		this.timestamp = timestamp;
		this.flags = (byte) (effect.getAmplifier() & 0xFF);
		this.mode = (byte) (effect.getEffectId() & 0xFF);
		this.ticks = effect.getDuration() > 32767 ? 32767 : effect.getDuration();
		this.flag = (byte) (effect.isAmbient() ? 1 : 0);
	}

	public Bundle() {
	}

	@Override
	public void read(PacketBuffer input) throws IOException {
		this.timestamp = input.readVarInt();
		this.flags = input.readByte();
		this.mode = input.readByte();
		this.ticks = input.readVarInt();
		this.flag = input.readByte();
	}

	@Override
	public void write(PacketBuffer output) throws IOException {
		output.writeVarInt(this.timestamp);
		output.writeByte(this.flags);
		output.writeByte(this.mode);
		output.writeVarInt(this.ticks);
		output.writeByte(this.flag);
	}

	public boolean isUnlimited() {
		return ((this.ticks == 32767 ? 1 : 0) & 1) != 0;
	}

	@Override
	public void handle(PacketHandler2 handler) {
		handler.accept(this);
	}

	public int getTimestamp() {
		return this.timestamp;
	}

	public byte getFlags() {
		return this.flags;
	}

	public boolean isFlagged() {
		return ((this.flag == 0 ? 0 : 1) & 1) != 0;
	}

	public int getTicks() {
		return this.ticks;
	}

	public byte getMode() {
		return this.mode;
	}
}
