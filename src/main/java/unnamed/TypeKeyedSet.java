/*
 * Files each element under every registered class it is an instance of, so getInstancesOf can walk
 * one type's list. The list for the element type is items, which backs size and iterator.
 * Registered classes live in a static set, so each instance built later registers them too. add
 * and remove update every matching bucket and then refresh the empty flag.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TypeKeyedSet<T> extends AbstractSet<T> {

    /**
     * Thread-safe set shared by all instances; each constructor replays it through registerType.
     */
    private static final Set<Class<?>> knownTypes =
            Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());
    private final Map<Class<?>, List<T>> buckets = Maps.newHashMap();
    /**
     * Compared by identity; add and remove only touch buckets of classes in here.
     */
    private final Set<Class<?>> seenTypes = Sets.newIdentityHashSet();
    private final Class<T> type;
    private final List<T> items = Lists.newArrayList();
    private static final String messagePrefix;
    /**
     * Cached copy of items being empty, recomputed after each mutation and returned by isEmpty.
     */
    public boolean empty;

    static {
        // Decrypt to constants
        char[] chars = "".toCharArray();
        int len = chars.length;
        int encKey = 71;
        for (int i = 0; i < len; ++i) {
            int key = switch (i % 7) {
                case 0 -> 107;
                case 1 -> 98;
                case 2 -> 52;
                case 3 -> 111;
                case 4 -> 121;
                case 5 -> 20;
                default -> 81;
            };
            chars[i] ^= (encKey ^ key);
        }
        messagePrefix = new String(chars).intern();
    }

    public TypeKeyedSet(Class<T> type) {
        this.type = type;
        seenTypes.add(type);
        buckets.put(type, items);
        for (Class<?> knownType : knownTypes) {
            registerType(knownType);
        }
        boolean empty = items.size() == 0;
        this.empty = empty;
    }

    /**
     * Back-fills the new class's bucket from existing elements before marking it seen, so later
     * adds also reach it.
     */
    protected void registerType(Class<?> newType) {
        knownTypes.add(newType);
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            T obj = items.get(i);
            if (newType.isAssignableFrom(obj.getClass()))
                addToBucket(obj, newType);
        }
        seenTypes.add(newType);
    }

    // The type must be a subtype of the element type; it is registered on first use.
    protected Class<?> ensureKnownType(Class<?> cls) {
        // For a set of Number, Integer.class passes but String.class throws.
        if (!this.type.isAssignableFrom(cls)) {
            throw new IllegalArgumentException(messagePrefix + cls);
        }
        if (!seenTypes.contains(cls)) {
            registerType(cls);
        }
        return cls;
    }

    @Override
    public boolean add(T element) {
        // There is no duplicate check: adding an element twice stores it twice in each bucket,
        // size counts both, and the result is always true.
        for (Class<?> cls : seenTypes) {
            if (cls.isAssignableFrom(element.getClass()))
                addToBucket(element, cls);
        }
        boolean empty = items.size() == 0;
        this.empty = empty;
        return true;
    }

    private void addToBucket(T element, Class<?> cls) {
        List<T> bucket = buckets.get(cls);
        if (bucket == null)
            buckets.put(cls, Lists.newArrayList(element));
        else
            bucket.add(element);
        boolean empty = items.size() == 0;
        this.empty = empty;
    }

    @Override
    public boolean remove(Object element) {
        boolean removed = false;
        for (Class<?> cls : seenTypes) {
            if (cls.isAssignableFrom(element.getClass())) {
                List<T> bucket = buckets.get(cls);
                if (bucket != null)
                {
                    // List.remove drops only the first occurrence in each bucket; the result is
                    // true if any bucket changed.
                    removed = bucket.remove(element) || removed;
                }
            }
        }
        boolean empty = items.size() == 0;
        this.empty = empty;
        return removed;
    }

    @Override
    public boolean contains(Object element) {
        // Searches only the bucket of the element's exact runtime class, registering that class on
        // first use, so a non-subtype throws IllegalArgumentException.
        return Iterators.contains(getInstancesOf(element.getClass()).iterator(), element);
    }

    public <S> Iterable<S> getInstancesOf(final Class<S> cls) {
        return new Iterable<S>(){

            @Override
            public Iterator<S> iterator() {
                // Registration happens on each iterator call rather than when the Iterable is
                // made.
                List<T> iteratorTarget = buckets.get(ensureKnownType(cls));
                return iteratorTarget == null ? Collections.<S>emptyIterator() : Iterators.filter(iteratorTarget.iterator(), cls);
            }
        };
    }

    @Override
    public Iterator<T> iterator() {
        List<T> iteratorTarget = items.isEmpty() ? null : items;
        return (iteratorTarget == null ? Collections.<T>emptyIterator() : Entity2.getCachedObject(iteratorTarget));
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return empty;
    }
}
