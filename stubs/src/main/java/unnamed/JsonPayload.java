// Stand-in for the game server's status answer to a server-list query: its text, its players and its version,
// written as JSON by the status packet.
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonPayload {
    private TreeNode description;
    private Entry players;
    /**
     * There is no favicon here: the engine's status answer can also carry the server icon as a
     * data string, written under "favicon".
     */
    private Item version;

    public JsonPayload(TreeNode description, Entry players, Item version) {
        this.description = description;
        this.players = players;
        this.version = version;
    }

    public TreeNode getDescription() {
        return this.description;
    }

    public Entry getPlayers() {
        return this.players;
    }

    public Item getVersion() {
        return this.version;
    }

    /** How many players are on the server, and how many it takes. */
    public static class Entry {
        /**
         * The engine's player count also carries a sample of online players' profiles, written
         * under "sample"; this one keeps only the two numbers.
         */
        private final int max;
        private final int online;

        public Entry(int max, int online) {
            this.max = max;
            this.online = online;
        }

        public int getMax() {
            return this.max;
        }

        public int getOnline() {
            return this.online;
        }

        public static class EntryAdapter implements JsonDeserializer<Entry>, JsonSerializer<Entry> {
            @Override
            public Entry deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
                JsonObject object = element.getAsJsonObject();
                return new Entry(object.get("max").getAsInt(), object.get("online").getAsInt());
            }

            @Override
            public JsonElement serialize(Entry entry, Type type, JsonSerializationContext context) {
                JsonObject object = new JsonObject();
                object.addProperty("max", entry.max);
                object.addProperty("online", entry.online);
                return object;
            }
        }
    }

    /** The server's version name and protocol number. */
    public static class Item {
        private final String name;
        private final int protocol;

        public Item(String name, int protocol) {
            this.name = name;
            this.protocol = protocol;
        }

        public String getName() {
            return this.name;
        }

        public static class ItemAdapter implements JsonDeserializer<Item>, JsonSerializer<Item> {
            @Override
            public Item deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
                JsonObject object = element.getAsJsonObject();
                return new Item(object.get("name").getAsString(), object.get("protocol").getAsInt());
            }

            @Override
            public JsonElement serialize(Item item, Type type, JsonSerializationContext context) {
                JsonObject object = new JsonObject();
                object.addProperty("name", item.name);
                object.addProperty("protocol", item.protocol);
                return object;
            }
        }
    }

    public static class PayloadAdapter implements JsonDeserializer<JsonPayload>, JsonSerializer<JsonPayload> {
        @Override
        public JsonPayload deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = element.getAsJsonObject();
            return new JsonPayload(context.deserialize(object.get("description"), TreeNode.class),
                    context.deserialize(object.get("players"), Entry.class),
                    context.deserialize(object.get("version"), Item.class));
        }

        @Override
        public JsonElement serialize(JsonPayload payload, Type type, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            object.add("description", context.serialize(payload.description));
            object.add("players", context.serialize(payload.players));
            object.add("version", context.serialize(payload.version));
            return object;
        }
    }
}
