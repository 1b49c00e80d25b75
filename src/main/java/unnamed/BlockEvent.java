/*
 * A network packet that carries a player profile by name alone. read rebuilds a GameProfile from
 * one string with no UUID, write sends back only the name, and handle passes the packet to
 * Handler2.onBlockEvent. A static protocol version is shared by all instances and is set when the
 * class is loaded.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.UUID;

public class BlockEvent implements Packet2<Handler2> {
    private GameProfile profile;
    private static int protocolVersion;

    public BlockEvent() {
    }

    public BlockEvent(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        // The UUID is not on the wire, so a profile that has been read has a name but a null id.
        this.profile = new GameProfile((UUID)null, buffer.readString(16));
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeString(this.profile.getName());
    }

    @Override
    public void handle(Handler2 handler) {
        handler.onBlockEvent(this);
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    public static void setProtocolVersion(int version) {
        protocolVersion = version;
    }

    public static int getProtocolVersion() {
        return protocolVersion;
    }

    public static int getDefaultVersion() {
        return getProtocolVersion() == 0 ? 40 : 0;
    }

    static {
        // When the class is initialized, protocolVersion is still 0, so getDefaultVersion returns
        // 40 and this block sets the version to 47.
        if (getDefaultVersion() != 0) {
            setProtocolVersion(47);
        }

    }
}
