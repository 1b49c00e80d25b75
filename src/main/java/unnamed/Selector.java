package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

/** A query over a context (the scanned index, where a query starts from given values): the set of values it selects there. */
@FunctionalInterface
public interface Selector<C, T> {
    Set<T> apply(C context);

    static <T> Selector<Registry5, T> single(T value) {
        return context -> new LinkedHashSet<>(Collections.singleton(value));
    }

    static <T> Selector<Registry5, T> ofCollection(Collection<T> values) {
        return context -> new LinkedHashSet<>(values);
    }

    /** The values of this query and of <code>other</code>. */
    default Selector<C, T> union(Selector<C, T> other) {
        return context -> {
            Set<T> all = apply(context);
            all.addAll(other.apply(context));
            return all;
        };
    }

    /** The values that <code>next</code> selects for each value of this query. */
    default <R> Selector<C, R> flatMap(Function<T, Selector<C, R>> next) {
        return context -> {
            Set<R> all = new LinkedHashSet<>();
            for (T value : apply(context)) {
                all.addAll(next.apply(value).apply(context));
            }
            return all;
        };
    }
}
