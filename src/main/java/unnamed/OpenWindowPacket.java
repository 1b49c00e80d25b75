/*
 * Carries an open-window message made up of the window id, a title, a block position and a
 * Direction, and dispatches it to the handler's handleOpenWindow. The player constructor copies
 * these values from the player's current window.
 */
package unnamed;

import java.io.IOException;

public class OpenWindowPacket implements Packet2<PacketHandler2>{
	
	private int windowId;
	private BlockPos component;
	private Direction type;
	private String title;
	
	public OpenWindowPacket() {}
	
	public OpenWindowPacket(EntityPlayerMP player) {
		this.windowId = player.getCurrentWindowId();
		this.component = player.getWindowPos();
		this.type = player.windowDirection;
		this.title = player.openWindow.title;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.windowId = buffer.readVarInt();
		// The read order must mirror write: var-int id, string, block position, then one unsigned
		// byte for the direction index. Strings longer than the limit held on EntityPlayerMP are
		// rejected on read.
		this.title = buffer.readString(EntityPlayerMP.limits.field_180001_A);
		this.component = buffer.readBlockPos();
		this.type = Direction.byIndex(buffer.readUnsignedByte());
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeVarInt(this.windowId);
		buffer.writeString(this.title);
		buffer.writeBlockPos(this.component);
		buffer.writeByte(this.type.getIndex());
	}

	@Override
	public void handle(PacketHandler2 handler) {
		handler.handleOpenWindow(this);
	}

	public int getWindowId(){
		return this.windowId;
	}
	
	public BlockPos getComponent(){
		return this.component;
	}
	
	public Direction getType(){
		return this.type;
	}
	
	public String getTitle(){
		return this.title;
	}

}
