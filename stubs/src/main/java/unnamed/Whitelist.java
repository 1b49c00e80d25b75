// Stand-in for the game engine's whitelist file.
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;

public class Whitelist extends JsonFileList<GameProfile, WhitelistEntry> {
    public Whitelist(File file) {
        super(file);
    }

    @Override
    protected JsonListEntry<GameProfile> createEntry(JsonObject json) {
        return new WhitelistEntry(json);
    }

    @Override
    protected String keyFor(GameProfile profile) {
        return profile.getId().toString();
    }

    @Override
    public String[] getNames() {
        return this.getEntries().values().stream().map(entry -> entry.getValue().getName()).toArray(String[]::new);
    }
}
