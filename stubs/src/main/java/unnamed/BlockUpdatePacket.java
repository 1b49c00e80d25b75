// Stand-in for the game engine's block-change packet: a position and the block state now at it, sent to the players
// that watch its chunk.
package unnamed;

import java.io.IOException;

public class BlockUpdatePacket implements Packet2<PacketHandler2> {
    private BlockPos pos;
    private BlockState state;

    public BlockUpdatePacket(World world, BlockPos pos) {
        this.pos = pos;
        this.state = world.getBlockState(pos);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.pos = buf.readBlockPos();
        this.state = Block3.getStateById(buf.readVarInt());
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeBlockPos(this.pos);
        buf.writeVarInt(Block3.getStateId(this.state));
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handle(this);
    }
}
