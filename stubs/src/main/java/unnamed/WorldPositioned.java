// Stand-in for the game engine's hopper interface: an inventory with a place in a world that items move into.
package unnamed;

public interface WorldPositioned extends Inventory {
    World getWorld();

    double getCenterX();

    double getCenterY();

    double getCenterZ();
}
