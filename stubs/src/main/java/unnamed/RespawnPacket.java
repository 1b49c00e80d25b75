// Stand-in for the game engine's respawn packet: the dimension, difficulty, world type and game mode the player comes back in. The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps what it is given and is never encoded.
package unnamed;

public class RespawnPacket implements Packet2<PacketHandler2> {
    public final int dimension;
    public final Difficulty difficulty;
    public final WorldTypes worldType;
    public final GeneratorType gameType;

    public RespawnPacket(int dimension, Difficulty difficulty, WorldTypes worldType, GeneratorType gameType) {
        this.dimension = dimension;
        this.difficulty = difficulty;
        this.worldType = worldType;
        this.gameType = gameType;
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
