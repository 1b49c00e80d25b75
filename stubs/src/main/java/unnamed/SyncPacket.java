// Stand-in for the game engine's statistics packet: the values of the statistics sent to a player. The integrated
// server's packets go nowhere (PlayerConnection sends none), so the packet keeps nothing and is never encoded.
package unnamed;

import java.util.Map;

public class SyncPacket implements Packet2<PacketHandler2> {
    public SyncPacket(Map<Registrant, Integer> values) {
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
