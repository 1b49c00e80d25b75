/*
 * Pairs keys with values, in order, into a map.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class ZipMaps {
    
    public static <K, V> Map<K, V> zipToMap(Iterable<K> keys, Iterable<V> values) {
        return zipInto(keys, values, Maps.<K, V>newLinkedHashMap());
    }
    
    public static <K, V> Map<K, V> zipInto(Iterable<K> keys, Iterable<V> values, Map<K, V> output) {
        Iterator<V> valuesIter = values.iterator();
        for (K key : keys) {
            // Too few values make next throw NoSuchElementException and extra values throw below;
            // pairs already put stay in output, and a repeated key keeps its last value.
            output.put(key, valuesIter.next());
        }
        if (valuesIter.hasNext()) {
            throw new NoSuchElementException();
        }
        return output;
    }
    
}
