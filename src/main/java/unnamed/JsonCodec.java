/*
 * Implements a packet that carries a JsonPayload as one JSON string. It converts with a shared
 * Gson configured with the payload, entry, item, text and style adapters plus lowercase enum
 * handling. read parses the string into data, and write serializes data back. Both also touch the
 * static FlagStore and StateCounter, so the codec shares state with other code. handle passes the
 * packet to the handler.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class JsonCodec implements Packet2<PacketHandler2> {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(JsonPayload.Entry.class, new JsonPayload.Entry.EntryAdapter())
            .registerTypeAdapter(JsonPayload.Item.class, new JsonPayload.Item.ItemAdapter())
            .registerTypeAdapter(JsonPayload.class, new JsonPayload.PayloadAdapter())
            .registerTypeHierarchyAdapter(TreeNode.class, new TreeNode.TreeNodeAdapter())
            .registerTypeHierarchyAdapter(ChatStyle.class, new ChatStyle.ChatStyleSerializer())
            .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory())
            .create();

    @Getter
    private JsonPayload data;

    public JsonCodec(JsonPayload data) {
        this.data = data;
    }

    @Override
    public void read(PacketBuffer data) throws IOException {
        String[] flags = FlagStore.getFlags();
        // 32767 is the maximum length passed to readString.
        String shortValueStr = data.readString(32767);

        JsonPayload shortValue = GSON.fromJson(shortValueStr, JsonPayload.class);
        this.data = shortValue;
        // The counter advances only once flags are installed, which write does while the counter
        // is still zero.
        if (flags != null) {
            int count = StateCounter.getCount();
            count++;
            StateCounter.setCount(count);
        }
    }

    @Override
    public void write(PacketBuffer data) throws IOException {
        FlagStore.getFlags();
        String shortValueStr = GSON.toJson(this.data);
        data.writeString(shortValueStr);
        // Installs a fresh five-slot flag array while the counter is zero, so later reads start
        // counting.
        if (StateCounter.getCount() == 0) {
            FlagStore.setFlags(new String[5]);
        }
    }

    @Override
    public void handle(PacketHandler2 handler) {
        handler.handle(this);
    }

}
