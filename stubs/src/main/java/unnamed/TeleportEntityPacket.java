// Stand-in for the game engine's the entity teleport packet: an entity's id, fixed-point position, rotation and ground flag. It goes nowhere (PlayerConnection sends none), so it keeps nothing and is never encoded.
package unnamed;

public class TeleportEntityPacket implements Packet2<PacketHandler2> {
    public TeleportEntityPacket(int entityId, int x, int y, int z, byte yaw, byte pitch, boolean onGround) {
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
