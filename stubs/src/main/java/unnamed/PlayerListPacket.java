// Stand-in for the game engine's player-list packet: players added to, updated in or removed from the tab list. The integrated server's packets go nowhere (PlayerConnection sends none),
// so the packet keeps nothing and is never encoded.
package unnamed;

public class PlayerListPacket implements Packet2<PacketHandler2> {
    public enum Action {
        ADD_PLAYER, UPDATE_LATENCY, REMOVE_PLAYER
    }

    public PlayerListPacket(Action action, EntityPlayerMP... players) {
        this(action, java.util.Arrays.asList(players));
    }

    public PlayerListPacket(Action action, Iterable<EntityPlayerMP> players) {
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
