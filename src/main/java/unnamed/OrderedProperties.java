/*
 * Keeps a Properties table that remembers the order in which keys were first added, so keySet()
 * and keys() list keys in that order rather than hash order. The overridden insertion methods
 * record each key in a linked set before passing the call to Properties. keySet() then drops
 * recorded keys the table no longer holds and returns a read-only view.
 */
package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

public class OrderedProperties extends Properties {

    /**
     * This set can hold keys whose entries are gone, after remove(), clear() or a compute
     * returning null, until keySet() prunes them.
     */
    private Set<Object> insertionOrder = new LinkedHashSet<>();

    @Override
    public synchronized Object put(Object key, Object value) {
        // Putting an existing key again keeps its first position, because LinkedHashSet ignores a
        // duplicate add.
        insertionOrder.add(key);
        return super.put(key, value);
    }

    @Override
    public synchronized void putAll(Map<?, ?> map) {
        // Going through put records every key, with the given map's iteration order deciding the
        // order of new keys.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public synchronized Object putIfAbsent(Object key, Object value) {
        insertionOrder.add(key);
        return super.putIfAbsent(key, value);
    }

    @Override
    public synchronized Object merge(Object key, Object value, BiFunction<? super Object, ? super Object, ?> remappingFunction) {
        insertionOrder.add(key);
        return super.merge(key, value, remappingFunction);
    }

    @Override
    public synchronized Object compute(Object key, BiFunction<? super Object, ? super Object, ?> remappingFunction) {
        insertionOrder.add(key);
        return super.compute(key, remappingFunction);
    }

    @Override
    public synchronized Object computeIfAbsent(Object key, Function<? super Object, ?> mappingFunction) {
        insertionOrder.add(key);
        return super.computeIfAbsent(key, mappingFunction);
    }

    @Override
    public Set<Object> keySet() {
        Set<Object> keySet = super.keySet();
        // Pruning here removes keys deleted through remove() or clear(), which are not overridden.
        insertionOrder.retainAll(keySet);
        return Collections.unmodifiableSet(insertionOrder);
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(keySet());
    }
}
