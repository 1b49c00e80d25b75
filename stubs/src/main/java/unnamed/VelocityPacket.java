// Stand-in for the game engine's the entity velocity packet: an entity's id and motion. It goes nowhere (PlayerConnection sends none), so it keeps nothing and is never encoded.
package unnamed;

public class VelocityPacket implements Packet2<PacketHandler2> {
    public VelocityPacket(int entityId, double motionX, double motionY, double motionZ) {
    }

    public VelocityPacket(Entity2 entity) {
        this(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ);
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
