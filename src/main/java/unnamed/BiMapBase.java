package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Base of the registry maps: a backing map that a subclass may choose, read and written by key. */
public class BiMapBase<K, V> {
    protected final Map<K, V> backingMap = this.createBackingMap();

    protected Map<K, V> createBackingMap() {
        return new HashMap<>();
    }

    public V getValue(K key) {
        return this.backingMap.get(key);
    }

    public void put(K key, V value) {
        this.backingMap.put(key, value);
    }

    public boolean containsKey(K key) {
        return this.backingMap.containsKey(key);
    }
}
