// Stand-in for the game engine's respawn packet: the dimension, difficulty, world type and game mode the player comes back in. The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps nothing and is never encoded.
package unnamed;

public class RespawnPacket implements Packet2<PacketHandler2> {
    public RespawnPacket(int dimension, Difficulty difficulty, WorldTypes worldType, GeneratorType gameType) {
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
