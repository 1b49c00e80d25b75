/*
 * Carries a spawn message holding an entity id, a block position, a count and a flag, and routes
 * it to handleSpawn. The no-argument constructor leaves the fields empty for read to fill in.
 */
package unnamed;

import java.io.IOException;

public class SpawnPacket2 implements Packet2<PacketHandler2>{

	private int entityId;
	private BlockPos data;
	private int count;
	private boolean flag;
	
	public SpawnPacket2(){
		
	}
	
	public SpawnPacket2(int entityId , BlockPos data, int count, boolean flag){
     this.entityId = entityId;
     this.data = data;
     this.count = count;
     this.flag = flag;
	}
	@Override
	public void read(PacketBuffer buffer) throws IOException {
		// Unlike the var-int window id, the entity id and the count are each sent as fixed
		// four-byte ints. Fields are read in the same order write sends them.
		this.entityId = buffer.readInt();
		this.data = buffer.readBlockPos();
		this.count = buffer.readInt();
		this.flag = buffer.readBoolean();
	
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeInt(this.entityId);
		buffer.writeBlockPos(this.data);
		buffer.writeInt(this.count);
		buffer.writeBoolean(this.flag);
	
	}


	@Override
	public void handle(PacketHandler2 handler) {
		handler.handleSpawn(this);
		
	}
	
	public boolean getFlag(){
		return this.flag;
	}
	
	public int getEntityId(){
		return this.entityId;
	}
	
	public int getCount(){
		return this.count;
	}
	
	public BlockPos getData(){
		return this.data;
	}
}
