// Stand-in for the game engine's the spawn-experience-orb packet: an orb appearing to a player. It keeps what it is given and is never encoded.
package unnamed;

public class SpawnXpOrbPacket implements Packet2<PacketHandler2> {
    public final int entityId;
    public final double x;
    public final double y;
    public final double z;

    public SpawnXpOrbPacket(SlimeEntity2 orb) {
        this.entityId = orb.getEntityId();
        this.x = orb.posX;
        this.y = orb.posY;
        this.z = orb.posZ;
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
