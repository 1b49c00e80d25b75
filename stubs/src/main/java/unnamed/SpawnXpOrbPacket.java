// Stand-in for the game engine's the spawn-experience-orb packet: an orb appearing to a player. It goes nowhere (PlayerConnection sends none), so it keeps nothing and is never encoded.
package unnamed;

public class SpawnXpOrbPacket implements Packet2<PacketHandler2> {
    public SpawnXpOrbPacket(SlimeEntity2 orb) {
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
