/*
 * Exposes a three-dimensional position as double X, Y and Z coordinates.
 */
package unnamed;

public interface Positioned {
    double getX();
    double getY();
    double getZ();
}
