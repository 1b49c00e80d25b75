/*
 * Login packet that carries a player profile. read decodes a UUID string of at most 36 characters
 * and a name of at most 16 into a new GameProfile. write encodes the id and name in that same
 * order. handle passes the packet to the login handler. The no-argument constructor leaves the
 * profile null until read fills it.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.UUID;

public class PacketLoginSuccess implements Packet2<LoginHandler> {

    private GameProfile profile;
    private static Entity2[] cache;

    static {
        if (getCache() == null) {
            setCache(new Entity2[5]);
        }
    }

    public PacketLoginSuccess() {
    }

    public PacketLoginSuccess(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public void read(PacketBuffer packetBuffer) throws IOException {
        boolean safe = getCache() != null;
        // 36 is the length of the hyphenated UUID text form. UUID.fromString throws
        // IllegalArgumentException on a malformed id, which aborts the read before the profile is
        // replaced.
        String s = packetBuffer.readString(36);
        String s1 = packetBuffer.readString(16);
        UUID uuid = UUID.fromString(s);
        profile = new GameProfile(uuid, s1);
        if (!safe) {
            int counter = Entity2.getCounter();
            counter++;
            Entity2.setCounter(counter);
        }
    }

    @Override
    public void write(PacketBuffer packetBuffer) throws IOException {
        boolean safe = getCache() != null;
        UUID uuid = profile.getId();
        packetBuffer.writeString(safe && uuid == null ? "" : uuid.toString());
        // The name follows the id, matching the order in which read consumes them.
        packetBuffer.writeString(profile.getName());
        if (Entity2.getCounter() == 0)
            setCache(new Entity2[4]);
    }

    @Override
    public void handle(LoginHandler loginHandler) {
        loginHandler.handle(this);
    }

    public GameProfile getProfile() {
        return profile;
    }

    public static void setCache(Entity2[] cache) {
        PacketLoginSuccess.cache = cache;
    }

    public static Entity2[] getCache() {
        return cache;
    }
}
