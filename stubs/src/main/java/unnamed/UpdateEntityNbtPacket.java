// Stand-in for the game engine's the update-entity-tag packet: an entity's id and its extra tag. It goes nowhere (PlayerConnection sends none), so it keeps nothing and is never encoded.
package unnamed;

public class UpdateEntityNbtPacket implements Packet2<PacketHandler2> {
    public UpdateEntityNbtPacket(int entityId, CompoundTag tag) {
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
