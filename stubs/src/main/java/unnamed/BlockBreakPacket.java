// Stand-in for the game engine's block-break-progress packet: who breaks which block, and how far (0 to 9; else none).
package unnamed;

import java.io.IOException;

public class BlockBreakPacket implements Packet2<PacketHandler2> {
    private int breakerId;
    private BlockPos pos;
    private int progress;

    public BlockBreakPacket(int breakerId, BlockPos pos, int progress) {
        this.breakerId = breakerId;
        this.pos = pos;
        this.progress = progress;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.breakerId = buf.readVarInt();
        this.pos = buf.readBlockPos();
        this.progress = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.breakerId);
        buf.writeBlockPos(this.pos);
        buf.writeByte(this.progress);
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handle(this);
    }
}
