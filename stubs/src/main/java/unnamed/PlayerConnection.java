// Stand-in for the game engine's server-side connection of one player; there is no network here, so a
// packet goes nowhere and a position the server sets is put on the player at once.
package unnamed;

import java.util.Set;

public class PlayerConnection {
    private final EntityPlayerMP player;

    public PlayerConnection(EntityPlayerMP player) {
        this.player = player;
    }

    /** The connection a player logs in on becomes the player's own. */
    public PlayerConnection(Server server, NetworkManager networkManager, EntityPlayerMP player) {
        this(player);
        player.connection = this;
    }

    /** There is no channel to close: the player is only told nothing more. */
    public void disconnect(String reason) {
    }

    public void sendPacket(Packet2<?> packet) {
    }

    /** The connection stays open while the player is on the server. */
    public boolean isChannelOpen() {
        return true;
    }

    public void setPlayerLocation(double x, double y, double z, float yaw, float pitch) {
        this.player.setLocationAndAngles(x, y, z, yaw, pitch);
    }

    /** The values are already resolved (relative ones included), so the flags change nothing here. */
    public void setPlayerLocation(double x, double y, double z, float yaw, float pitch, Set<?> relativeFlags) {
        this.setPlayerLocation(x, y, z, yaw, pitch);
    }
}
