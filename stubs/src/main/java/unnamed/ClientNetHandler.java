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
    /** How many of the packets sent were handed on to the connection by the last flush. */
    private int flushed;

    public void sendPacket(Packet2<?> packet) {
        this.sent.add(packet);
    }

    /** Hands the packets sent so far on to the connection. */
    public void flush() {
        this.flushed = this.sent.size();
    }

    public List<Packet2<?>> getSent() {
        return this.sent;
    }

    public int getFlushed() {
        return this.flushed;
    }

    public NetworkPlayerInfo getPlayerInfo(UUID id) {
        return this.playerInfos.get(id);
    }

    public void addPlayerInfo(NetworkPlayerInfo info) {
        this.playerInfos.put(info.getProfile().getId(), info);
    }

    public Collection<NetworkPlayerInfo> getPlayerInfos() {
        return this.playerInfos.values();
    }
}
