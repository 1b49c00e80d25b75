// Stand-in for the game engine's server-difficulty packet: the difficulty and whether it is locked. The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps nothing and is never encoded.
package unnamed;

public class TimeUpdatePacket implements Packet2<PacketHandler2> {
    public TimeUpdatePacket(Difficulty difficulty, boolean locked) {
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
