package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Values at given int positions, with the position of each value (by identity); unset positions hold nothing. */
public class IndexedList<V> implements Iterable<V> {
    private final Map<V, Integer> positions = new IdentityHashMap<>();
    private final List<V> values = new ArrayList<>();

    public void insert(V value, int position) {
        this.positions.put(value, position);
        while (this.values.size() <= position) {
            this.values.add(null);
        }
        this.values.set(position, value);
    }

    /** The position of the value, or -1. */
    public int indexOf(V value) {
        Integer position = this.positions.get(value);
        return position == null ? -1 : position;
    }

    /** The value at the position, or null. */
    public V get(int position) {
        return position >= 0 && position < this.values.size() ? this.values.get(position) : null;
    }

    @Override
    public Iterator<V> iterator() {
        return Iterators.filter(this.values.iterator(), Predicates.notNull());
    }
}
