// Stand-in for the game engine's the entity head-look packet: an entity's id and head yaw. It keeps what it is given and is never encoded.
package unnamed;

public class HeadLookPacket implements Packet2<PacketHandler2> {
    public final int entityId;
    public final byte yaw;

    public HeadLookPacket(Entity2 entity, byte yaw) {
        this.entityId = entity.getEntityId();
        this.yaw = yaw;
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
