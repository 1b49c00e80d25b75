// Stand-in for the game engine's the spawn-player packet: another player appearing to a player. It goes nowhere (PlayerConnection sends none), so it keeps nothing and is never encoded.
package unnamed;

public class SpawnPlayerPacket implements Packet2<PacketHandler2> {
    public SpawnPlayerPacket(EntityPlayer player) {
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
