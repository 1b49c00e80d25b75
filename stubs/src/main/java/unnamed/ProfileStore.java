// Stand-in for the game server's cache of player profiles (name and UUID lookups of GameProfiles it has seen).
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ProfileStore {
    private final Map<String, GameProfile> byName = new HashMap<>();
    private final Map<UUID, GameProfile> byUuid = new HashMap<>();

    public void addProfile(GameProfile profile) {
        this.byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
        this.byUuid.put(profile.getId(), profile);
    }

    public GameProfile getProfileByName(String name) {
        return this.byName.get(name.toLowerCase(Locale.ROOT));
    }

    public GameProfile getProfileByUuid(UUID uuid) {
        return this.byUuid.get(uuid);
    }
}
