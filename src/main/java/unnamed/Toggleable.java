/*
 * Extends Provider with a query for whether the implementation is currently enabled.
 */
package unnamed;

public interface Toggleable extends Provider {
    boolean isEnabled();
}
