// Stand-in for the game engine's the spawn-painting packet: a painting appearing to a player. It keeps what it is given and is never encoded.
package unnamed;

public class SpawnPaintingPacket implements Packet2<PacketHandler2> {
    public final int entityId;
    public final BlockPos pos;
    public final Direction facing;

    public SpawnPaintingPacket(Painting painting) {
        this.entityId = painting.getEntityId();
        this.pos = painting.getHangingPosition();
        this.facing = painting.facing;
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
