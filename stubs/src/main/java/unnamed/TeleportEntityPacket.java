// Stand-in for the game engine's the entity teleport packet: an entity's id, fixed-point position, rotation and ground flag. It keeps what it is given and is never encoded.
package unnamed;

public class TeleportEntityPacket implements Packet2<PacketHandler2> {
    public final int entityId;
    public final int x;
    public final int y;
    public final int z;
    public final byte yaw;
    public final byte pitch;
    public final boolean onGround;

    public TeleportEntityPacket(int entityId, int x, int y, int z, byte yaw, byte pitch, boolean onGround) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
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
