// Stand-in for the game engine's join-game packet: the player's entity id, game mode, world and server settings. The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps nothing and is never encoded.
package unnamed;

public class JoinGamePacket implements Packet2<PacketHandler2> {
    public JoinGamePacket(int entityId, GeneratorType gameType, boolean hardcore, int dimension, Difficulty difficulty, int maxPlayers, WorldTypes worldType, boolean reducedDebugInfo) {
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
