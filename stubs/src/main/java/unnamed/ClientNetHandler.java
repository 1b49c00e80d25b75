// Stand-in for the game engine's client connection handler: keeps the player-list entries the server sent.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ClientNetHandler {
    private final Map<UUID, NetworkPlayerInfo> playerInfos = new LinkedHashMap<>();
    /** The packets sent to the server, in order. */
    private final List<Packet2<?>> sent = new ArrayList<>();

    public void sendPacket(Packet2<?> packet) {
        this.sent.add(packet);
    }

    public NetworkPlayerInfo getPlayerInfo(UUID id) {
        return this.playerInfos.get(id);
    }

    public void addPlayerInfo(NetworkPlayerInfo info) {
        this.playerInfos.put(info.getGameProfile().getId(), info);
    }

    public Collection<NetworkPlayerInfo> getPlayerInfos() {
        return this.playerInfos.values();
    }
}
