/*
 * Specialises EnumLookup to Direction. Each factory chains into the next, narrowing
 * Direction.values() by a predicate before the constructor builds the lookup. The default
 * predicate keeps every value.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;

public class DirectionLookup extends EnumLookup<Direction> {

    protected DirectionLookup(String name, Collection<Direction> values) {
        super(name, Direction.class, values);
    }

    public static DirectionLookup of(String name) {
        return of(name, Predicates.alwaysTrue());
    }

    public static DirectionLookup of(String name, Predicate<Direction> predicate) {
        // Filters a fresh list of every Direction constant, and the superclass constructor then
        // copies the result.
        return of(name, Collections2.filter(Lists.newArrayList(Direction.values()), predicate));
    }

    public static DirectionLookup of(String name, Collection<Direction> values) {
        return new DirectionLookup(name, values);
    }

}
