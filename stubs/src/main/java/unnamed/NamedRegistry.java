// Stand-in for the game engine's registry of blocks or items by resource name: a plain map that keeps the
// order things were registered in.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NamedRegistry<V> implements Iterable<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    public void putObject(ResourceLocation key, V value) {
        this.values.put(key, value);
    }

    public V getObject(ResourceLocation key) {
        return this.values.get(key);
    }

    public boolean containsKey(ResourceLocation key) {
        return this.values.containsKey(key);
    }

    /** The name the value was registered under, or null. */
    public ResourceLocation getNameForObject(V value) {
        for (Map.Entry<ResourceLocation, V> entry : this.values.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Set<ResourceLocation> getKeys() {
        return this.values.keySet();
    }

    /** The values in the order they were registered. */
    @Override
    public java.util.Iterator<V> iterator() {
        return this.values.values().iterator();
    }
}
