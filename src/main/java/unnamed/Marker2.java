/*
 * Marker interface that adds no members to Base.
 */
package unnamed;

public interface Marker2 extends Base {
}
