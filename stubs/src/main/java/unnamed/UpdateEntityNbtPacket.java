// Stand-in for the game engine's the update-entity-tag packet: an entity's id and its extra tag. It keeps what it is given and is never encoded.
package unnamed;

public class UpdateEntityNbtPacket implements Packet2<PacketHandler2> {
    public final int entityId;
    public final CompoundTag tag;

    public UpdateEntityNbtPacket(int entityId, CompoundTag tag) {
        this.entityId = entityId;
        this.tag = tag;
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
