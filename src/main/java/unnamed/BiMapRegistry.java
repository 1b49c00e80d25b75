/*
 * Maps keys to values one-to-one through a Guava HashBiMap and keeps an IndexedList of values
 * beside it, so a value can be found by key, by position, or mapped back to its key. The
 * constructor casts the base class's backingMap to BiMap and keeps its inverse view, which getKey
 * reads, so no second map has to be kept in step. Iteration walks the list, so it follows list
 * order rather than map order.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;

public class BiMapRegistry<K, V>
extends BiMapBase<K, V>
implements TypedIterable<V> {
    protected final IndexedList<V> valueList = new IndexedList<>();
    /**
     * A Guava inverse view is backed by the forward map, so later puts and removals show up here
     * without extra bookkeeping.
     */
    protected final Map<V, K> inverseMap;

    public BiMapRegistry() {
        this.inverseMap = ((BiMap) this.backingMap).inverse();
    }

    /**
     * The value is inserted into the ordered list at position order before the key mapping is
     * stored, so getValueAt, indexOfValue and iteration see it.
     */
    public void putIndexed(int order, K index, V object) {
        this.valueList.insert(object, order);
        this.put(index, object);
    }

    @Override
    protected Map<K, V> createBackingMap() {
        return HashBiMap.create();
    }

    @Override
    public V getValue(K key) {
        return super.getValue(key);
    }

    public K getKey(V key) {
        return this.inverseMap.get(key);
    }

    @Override
    public boolean containsKey(K key) {
        return super.containsKey(key);
    }

    public int indexOfValue(V key) {
        return this.valueList.indexOf(key);
    }

    public V getValueAt(int n) {
        return this.valueList.get(n);
    }

    @Override
    public Iterator<V> iterator() {
        return this.valueList.iterator();
    }
}
