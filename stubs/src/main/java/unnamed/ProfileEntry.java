// Stand-in for the game engine's operator entry: a player's profile, its permission level and whether it may join a full server.
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

public class ProfileEntry extends JsonListEntry<GameProfile> {
    private final int permissionLevel;
    private final boolean bypassesPlayerLimit;

    public ProfileEntry(GameProfile profile, int permissionLevel, boolean bypassesPlayerLimit) {
        super(profile);
        this.permissionLevel = permissionLevel;
        this.bypassesPlayerLimit = bypassesPlayerLimit;
    }

    public ProfileEntry(JsonObject json) {
        this(readProfile(json), json.has("level") ? json.get("level").getAsInt() : 0,
                json.has("bypassesPlayerLimit") && json.get("bypassesPlayerLimit").getAsBoolean());
    }

    public GameProfile getProfile() {
        return this.getValue();
    }

    /** Whether the operator may join when the server is full. */
    public boolean hasFlag() {
        return this.bypassesPlayerLimit;
    }

    @Override
    protected void writeTo(JsonObject json) {
        writeProfile(this.getValue(), json);
        json.addProperty("level", this.permissionLevel);
        json.addProperty("bypassesPlayerLimit", this.bypassesPlayerLimit);
    }
}
