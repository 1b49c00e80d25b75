// Stand-in for the game engine's banned-players file.
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;

public class UserBanList extends JsonFileList<GameProfile, UserBanEntry> {
    public UserBanList(File file) {
        super(file);
    }

    @Override
    protected JsonListEntry<GameProfile> createEntry(JsonObject json) {
        return new UserBanEntry(json);
    }

    @Override
    protected String keyFor(GameProfile profile) {
        return profile.getId().toString();
    }
}
