/*
 * Subtype of Iterable that adds no methods, so implementations need only supply iterator().
 */
package unnamed;

public interface TypedIterable<T> extends Iterable<T> {
}
