// Stand-in for the game engine's the use-bed packet: a player sleeping in the bed at a position. It keeps what it is given and is never encoded.
package unnamed;

public class UseBedPacket implements Packet2<PacketHandler2> {
    public final int entityId;
    public final BlockPos pos;

    public UseBedPacket(EntityPlayer player, BlockPos pos) {
        this.entityId = player.getEntityId();
        this.pos = pos;
    }

    @Override
    public void read(PacketBuffer buf) {
    }

    @Override
    public void write(PacketBuffer buf) {
    }

    @Override
    public void handle(PacketHandler2 handler) {
    }
}
