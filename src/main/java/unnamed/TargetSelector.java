/*
 * Builds Selector queries over a Registry5 store that is looked up first by type name, then by
 * key, to reach a set of strings. byKey is the base lookup, made under the implementing class's
 * simple name. The other methods turn annotated elements into keys, join several lookups, or add
 * the keys themselves to what they find, and many are plain aliases that call one another.
 */
package unnamed;

import java.lang.reflect.AnnotatedElement;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

public interface TargetSelector extends Named
{
    default String getTypeName()
    {
        return this.getClass().getSimpleName();
    }

    default Selector<Registry5, String> byKey(String key)
    {
        // A missing type name or key gives an empty set, and results are copied into a
        // LinkedHashSet, which keeps the stored order.
        return store -> new LinkedHashSet(store.getOrDefault(this.getTypeName(), Collections.emptyMap()).getOrDefault(key, Collections.emptySet()));
    }

    default Selector<Registry5, String> byAnnotation(AnnotatedElement element)
    {
        return this.byKey(nameOf(element));
    }

    default Selector<Registry5, String> unionOf(Collection<String> keys)
    {
        // reduce with no identity gives an empty Optional for an empty collection, so get() throws
        // NoSuchElementException in that case.
        return keys.stream().map(this::byKey).reduce(Selector::union).get();
    }

    default Selector<Registry5, String> fromKeys(Collection<String> keys)
    {
        return Selector.ofCollection(keys).flatMap(this::byKey);
    }

    default Selector<Registry5, String> byKeyWithParent(String key)
    {
        // The result holds key itself plus every value stored under it, unlike byKeyOnly, which
        // returns only the stored values.
        return Selector.single(key).union(Selector.single(key).flatMap(this::byKey));
    }

    default Selector<Registry5, String> byAllKeys(Collection<String> keys)
    {
        return Selector.ofCollection(keys).union(Selector.ofCollection(keys).flatMap(this::byKey));
    }

    default Selector<Registry5, String> byKeys(Collection<String> keys)
    {
        return this.fromKeys(keys);
    }

    default Selector<Registry5, String> byKeyOnly(String key)
    {
        return this.fromKeys(Collections.singletonList(key));
    }

    default Selector<Registry5, String> byAnnotations(AnnotatedElement... elements)
    {
        return this.fromKeys(namesOf(elements));
    }

    default Selector<Registry5, String> byAnnotationSet(Set<? extends AnnotatedElement> elements)
    {
        return this.fromKeys(namesOfAll((Collection)elements));
    }

    default Selector<Registry5, String> byKeyList(Collection<String> keys)
    {
        return this.byKeys(keys);
    }

    default Selector<Registry5, String> byStringKey(String key)
    {
        return this.byKeyOnly(key);
    }

    default Selector<Registry5, String> byAnnotationArray(AnnotatedElement... elements)
    {
        return this.byAnnotations(elements);
    }

    default Selector<Registry5, String> selectAnnotations(Set<? extends AnnotatedElement> elements)
    {
        return this.byAnnotationSet(elements);
    }

    default <T> Selector<Registry5, T> combine(Selector selector)
    {
        // Works like byAllKeys but for any selector: its own strings plus what byKey finds for
        // each of them.
        return selector.union(selector.flatMap((Function<String, Selector>) this::byKey));
    }
}
