/*
 * Pairs a name with an entity target and exposes both through getters.
 */
package unnamed;

public interface NamedTarget {
    String getName();

    Entity2 getTarget();
}
