// Stand-in for the game engine's experience packet: the bar, the total and the level. The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps nothing and is never encoded.
package unnamed;

public class ExperiencePacket implements Packet2<PacketHandler2> {
    public ExperiencePacket(float experience, int total, int level) {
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
