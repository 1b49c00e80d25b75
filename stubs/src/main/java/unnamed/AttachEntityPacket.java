// Stand-in for the game engine's the attach-entity packet: a rider (leash 0) or leash (1) link from an entity to another. It goes nowhere (PlayerConnection sends none), so it keeps nothing and is never encoded.
package unnamed;

public class AttachEntityPacket implements Packet2<PacketHandler2> {
    public AttachEntityPacket(int leash, Entity2 entity, Entity2 vehicle) {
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
