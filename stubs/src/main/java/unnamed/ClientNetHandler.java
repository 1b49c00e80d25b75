// Stand-in for the game engine's client connection handler: the player-list entries the server sent, none here (the integrated server's packets go nowhere).
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientNetHandler {
    private final Map<UUID, NetworkPlayerInfo> playerInfos = new LinkedHashMap<>();

    /** The connection to a server is not rebuilt: what is sent goes nowhere. */
    public void sendPacket(Packet2<?> packet) {
    }

    public void flush() {
    }

    public NetworkPlayerInfo getPlayerInfo(UUID id) {
        return this.playerInfos.get(id);
    }

    public Collection<NetworkPlayerInfo> getPlayerInfos() {
        return this.playerInfos.values();
    }
}
