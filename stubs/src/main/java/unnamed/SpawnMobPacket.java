// Stand-in for the game engine's the spawn-mob packet: a living entity appearing to a player. It keeps what it is given and is never encoded.
package unnamed;

public class SpawnMobPacket implements Packet2<PacketHandler2> {
    public final int entityId;
    public final double x;
    public final double y;
    public final double z;

    public SpawnMobPacket(LivingEntity entity) {
        this.entityId = entity.getEntityId();
        this.x = entity.posX;
        this.y = entity.posY;
        this.z = entity.posZ;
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
