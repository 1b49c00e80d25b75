// Stand-in for the game engine's join-game packet: the player's entity id, game mode, world and server settings. The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps what it is given and is never encoded.
package unnamed;

public class JoinGamePacket implements Packet2<PacketHandler2> {
    public final int entityId;
    public final GeneratorType gameType;
    public final boolean hardcore;
    public final int dimension;
    public final Difficulty difficulty;
    public final int maxPlayers;
    public final WorldTypes worldType;
    public final boolean reducedDebugInfo;

    public JoinGamePacket(int entityId, GeneratorType gameType, boolean hardcore, int dimension, Difficulty difficulty, int maxPlayers, WorldTypes worldType, boolean reducedDebugInfo) {
        this.entityId = entityId;
        this.gameType = gameType;
        this.hardcore = hardcore;
        this.dimension = dimension;
        this.difficulty = difficulty;
        this.maxPlayers = maxPlayers;
        this.worldType = worldType;
        this.reducedDebugInfo = reducedDebugInfo;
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
