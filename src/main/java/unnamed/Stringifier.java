/*
 * Declares one method that turns an object of type T into a string.
 */
package unnamed;

public interface Stringifier<T> {
    String format(T object);
}
