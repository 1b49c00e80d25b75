// Stand-in for the game engine's server list file (ops, bans, whitelist): entries kept by key and saved as a JSON array.
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class JsonFileList<K, V extends JsonListEntry<K>> {
    private final File file;
    private final Map<String, V> entries = new LinkedHashMap<>();
    private boolean enabled = true;

    public JsonFileList(File file) {
        this.file = file;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /** A disabled list still answers from its entries but does not write its file. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Map<String, V> getEntries() {
        return this.entries;
    }

    public void addEntry(V entry) {
        this.entries.put(this.keyFor(entry.getValue()), entry);
        this.save();
    }

    @SuppressWarnings("unchecked")
    public V getEntry(Object key) {
        return this.entries.get(this.keyFor((K) key));
    }

    /**
     * The engine's list first drops entries that have expired, such as timed bans, before it
     * answers; here no entry ever expires.
     */
    public boolean hasEntry(K key) {
        return this.entries.containsKey(this.keyFor(key));
    }

    public void removeEntry(K key) {
        this.entries.remove(this.keyFor(key));
        this.save();
    }

    public String[] getNames() {
        return this.entries.keySet().toArray(new String[0]);
    }

    protected String keyFor(K key) {
        return key.toString();
    }

    protected JsonListEntry<K> createEntry(JsonObject json) {
        return new JsonListEntry<>(null);
    }

    public void save() {
        if (!this.enabled || this.file.getPath().isEmpty()) {
            return;
        }
        JsonArray array = new JsonArray();
        for (V entry : this.entries.values()) {
            JsonObject json = new JsonObject();
            entry.writeTo(json);
            array.add(json);
        }
        try {
            FileUtils.writeStringToFile(this.file, array.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failed write throws here and reaches the caller of addEntry or removeEntry,
            // whereas the engine's list logs the failure and carries on.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Reads the file's entries in place of the ones held; a missing file leaves the list empty. */
    @SuppressWarnings("unchecked")
    public void load() throws IOException {
        this.entries.clear();
        if (!this.file.isFile()) {
            return;
        }
        JsonElement root = JsonParser.parseString(FileUtils.readFileToString(this.file, StandardCharsets.UTF_8));
        for (JsonElement element : root.getAsJsonArray()) {
            JsonListEntry<K> entry = this.createEntry(element.getAsJsonObject());
            if (entry.getValue() != null) {
                this.entries.put(this.keyFor(entry.getValue()), (V) entry);
            }
        }
    }
}
