// Stand-in for the game engine's ban of an address.
package unnamed;

import com.google.gson.JsonObject;

import java.util.Date;

public class IpBanEntry extends BanEntry<String> {
    public IpBanEntry(String address, Date created, String source, Date expires, String reason) {
        super(address, created, source, expires, reason);
    }

    public IpBanEntry(JsonObject json) {
        super(json.has("ip") ? json.get("ip").getAsString() : null, json);
    }

    @Override
    protected void writeTo(JsonObject json) {
        json.addProperty("ip", this.getValue());
        super.writeTo(json);
    }
}
