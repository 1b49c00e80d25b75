// Stand-in for the game engine's the entity head-look packet: an entity's id and head yaw. It goes nowhere (PlayerConnection sends none), so it keeps nothing and is never encoded.
package unnamed;

public class HeadLookPacket implements Packet2<PacketHandler2> {
    public HeadLookPacket(Entity2 entity, byte yaw) {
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
