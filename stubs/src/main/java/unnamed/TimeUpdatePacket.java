// Stand-in for the game engine's server-difficulty packet: the difficulty and whether it is locked. The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps what it is given and is never encoded.
package unnamed;

public class TimeUpdatePacket implements Packet2<PacketHandler2> {
    public final Difficulty difficulty;
    public final boolean locked;

    public TimeUpdatePacket(Difficulty difficulty, boolean locked) {
        this.difficulty = difficulty;
        this.locked = locked;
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
