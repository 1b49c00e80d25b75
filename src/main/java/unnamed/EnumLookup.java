/*
 * Builds a named lookup over a chosen subset of an enum's constants and indexes them by the name
 * each constant reports through NamedEnum. The static of overloads all funnel into the
 * constructor. The plain form keeps every constant, the predicate form filters getEnumConstants,
 * and the varargs form takes an explicit list. The constructor snapshots the values and rejects
 * clashing names, so every constant in a built lookup has a unique name.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

public class EnumLookup<T extends Enum<T> & NamedEnum> extends LookupBase<T> {

    private static final String MESSAGE_PREFIX = "";

    private final ImmutableSet<T> values;
    /**
     * Keyed by getName() and filled once in the constructor.
     */
    private final Map<String, T> byName = Maps.newHashMap();

    protected EnumLookup(String name, Class<T> enumClass, Collection<T> values) {
        super(name, enumClass);
        // ImmutableSet keeps first-seen order and drops repeated constants.
        this.values = ImmutableSet.copyOf(values);

        // Iterates the original collection, not the deduplicated set. Passing the same constant
        // twice therefore throws, because its name is already present.
        for (T e : values) {
            String key = e.getName();
            if (byName.containsKey(key)) {
                throw new IllegalArgumentException(MESSAGE_PREFIX + key + "");
            }
            byName.put(key, e);
        }
    }

    @Override
    public Collection<T> values() {
        return values;
    }

    @Override
    public String getName(T value) {
        return value.getName();
    }

    public static <T extends Enum<T> & NamedEnum> EnumLookup<T> of(String name, Class<T> enumClass) {
        return of(name, enumClass, Predicates.alwaysTrue());
    }

    public static <T extends Enum<T> & NamedEnum> EnumLookup<T> of(String name, Class<T> enumClass,
                                                                   Predicate<T> predicate) {
        // getEnumConstants returns every constant in declaration order, and the predicate narrows
        // them.
        return of(name, enumClass, Collections2.filter(Lists.newArrayList(enumClass.getEnumConstants()), predicate));
    }

    public static <T extends Enum<T> & NamedEnum> EnumLookup<T> of(String name, Class<T> enumClass, T... enums) {
        return of(name, enumClass, Lists.newArrayList(enums));
    }

    public static <T extends Enum<T> & NamedEnum> EnumLookup<T> of(String name, Class<T> enumClass,
                                                                   Collection<T> values) {
        return new EnumLookup<>(name, enumClass, values);
    }

}
