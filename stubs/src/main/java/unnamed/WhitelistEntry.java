// Stand-in for the game engine's whitelist entry: the profile of a player let in while the whitelist is on.
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

public class WhitelistEntry extends JsonListEntry<GameProfile> {
    public WhitelistEntry(GameProfile profile) {
        super(profile);
    }

    public WhitelistEntry(JsonObject json) {
        super(readProfile(json));
    }

    @Override
    protected void writeTo(JsonObject json) {
        writeProfile(this.getValue(), json);
    }
}
