// Stand-in for the game engine's the attach-entity packet: a rider (leash 0) or leash (1) link from an entity to another. It keeps what it is given and is never encoded.
package unnamed;

public class AttachEntityPacket implements Packet2<PacketHandler2> {
    public final int leash;
    public final int entityId;
    public final int vehicleId;

    public AttachEntityPacket(int leash, Entity2 entity, Entity2 vehicle) {
        this.leash = leash;
        this.entityId = entity.getEntityId();
        this.vehicleId = vehicle != null ? vehicle.getEntityId() : -1;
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
