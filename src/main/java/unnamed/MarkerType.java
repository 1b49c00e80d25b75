package unnamed;

/** A place in a world: the world it lies in and its coordinates. */
public interface MarkerType {
    World getWorld();

    double getX();

    double getY();

    double getZ();
}
