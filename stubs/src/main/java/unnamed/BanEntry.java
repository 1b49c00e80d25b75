// Stand-in for the game engine's ban entry: who or what is banned, why, by whom, since and until when (no end: null).
package unnamed;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stores a ban's details as JSON, an open-ended ban as "forever", which reads back as null; a
 * missing source or reason becomes empty here, unlike the engine's default wording.
 */
public class BanEntry<K> extends JsonListEntry<K> {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
    private final Date created;
    private final String source;
    private final Date expires;
    private final String reason;

    public BanEntry(K value, Date created, String source, Date expires, String reason) {
        super(value);
        this.created = created == null ? new Date() : created;
        this.source = source == null ? "" : source;
        this.expires = expires;
        this.reason = reason == null ? "" : reason;
    }

    protected BanEntry(K value, JsonObject json) {
        this(value, readDate(json, "created"), json.has("source") ? json.get("source").getAsString() : null,
                readDate(json, "expires"), json.has("reason") ? json.get("reason").getAsString() : null);
    }

    public Date getExpires() {
        return this.expires;
    }

    public String getReason() {
        return this.reason;
    }

    @Override
    protected void writeTo(JsonObject json) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        json.addProperty("created", format.format(this.created));
        json.addProperty("source", this.source);
        json.addProperty("expires", this.expires == null ? "forever" : format.format(this.expires));
        json.addProperty("reason", this.reason);
    }

    private static Date readDate(JsonObject json, String name) {
        if (!json.has(name)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(json.get(name).getAsString());
        } catch (ParseException e) {
            return null;
        }
    }
}
