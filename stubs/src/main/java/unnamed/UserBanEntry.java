// Stand-in for the game engine's ban of a player's profile.
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;

public class UserBanEntry extends BanEntry<GameProfile> {
    public UserBanEntry(GameProfile profile, Date created, String source, Date expires, String reason) {
        super(profile, created, source, expires, reason);
    }

    public UserBanEntry(JsonObject json) {
        super(readProfile(json), json);
    }

    @Override
    protected void writeTo(JsonObject json) {
        writeProfile(this.getValue(), json);
        super.writeTo(json);
    }
}
