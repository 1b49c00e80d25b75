package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public class OrderedProperties extends Properties {

    private Set<Object> insertionOrder = new LinkedHashSet<>();

    @Override
    public synchronized Object put(Object key, Object value) {
        insertionOrder.add(key);
        return super.put(key, value);
    }

    @Override
    public Set<Object> keySet() {
        Set<Object> keySet = super.keySet();
        insertionOrder.retainAll(keySet);
        return Collections.unmodifiableSet(insertionOrder);
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(keySet());
    }
}
