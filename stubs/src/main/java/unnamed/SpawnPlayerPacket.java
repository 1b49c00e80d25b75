// Stand-in for the game engine's the spawn-player packet: another player appearing to a player. It keeps what it is given and is never encoded.
package unnamed;

public class SpawnPlayerPacket implements Packet2<PacketHandler2> {
    public final int entityId;
    public final double x;
    public final double y;
    public final double z;

    public SpawnPlayerPacket(EntityPlayer player) {
        this.entityId = player.getEntityId();
        this.x = player.posX;
        this.y = player.posY;
        this.z = player.posZ;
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
