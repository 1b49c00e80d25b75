// Stand-in for the game engine's entry of a server list file (ops, bans, whitelist): the value it is kept under, written as JSON.
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class JsonListEntry<K> {
    private final K value;

    public JsonListEntry(K value) {
        this.value = value;
    }

    public K getValue() {
        return this.value;
    }

    /** Writes the entry's fields into the object that the list file holds for it. */
    protected void writeTo(JsonObject json) {
    }

    /** A profile entry's profile, read back from its "uuid" and "name", or null where either is missing or bad. */
    protected static GameProfile readProfile(JsonObject json) {
        if (!json.has("uuid") || !json.has("name")) {
            return null;
        }
        try {
            return new GameProfile(UUID.fromString(json.get("uuid").getAsString()), json.get("name").getAsString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    protected static void writeProfile(GameProfile profile, JsonObject json) {
        json.addProperty("uuid", profile.getId() == null ? "" : profile.getId().toString());
        json.addProperty("name", profile.getName());
    }
}
