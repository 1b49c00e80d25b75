// Stand-in for the game engine's the spawn-mob packet: a living entity appearing to a player. It goes nowhere (PlayerConnection sends none), so it keeps nothing and is never encoded.
package unnamed;

public class SpawnMobPacket implements Packet2<PacketHandler2> {
    public SpawnMobPacket(LivingEntity entity) {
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
