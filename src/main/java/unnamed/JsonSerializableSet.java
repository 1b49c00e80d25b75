/*
 * A set of names backed by a HashSet that ForwardingSet forwards every call to, stored as a JSON
 * array of strings. read adds to whatever the set already holds and ignores anything that is not
 * an array. write emits the names in the hash set's iteration order.
 */
package unnamed;

import com.google.common.collect.ForwardingSet;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Set;

/** A set of names that a statistic keeps (e.g. places seen), stored as a JSON array. */
public class JsonSerializableSet extends ForwardingSet<String> implements StatSerializer {
    private final Set<String> names = Sets.newHashSet();

    @Override
    public void read(JsonElement json) {
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                // Each element goes through getAsString, and duplicate names collapse into one
                // entry of the set.
                this.add(element.getAsString());
            }
        }
    }

    @Override
    public JsonElement write() {
        JsonArray array = new JsonArray();
        for (String name : this) {
            array.add(new JsonPrimitive(name));
        }
        return array;
    }

    @Override
    protected Set<String> delegate() {
        return this.names;
    }
}
