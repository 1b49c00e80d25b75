// Stand-in for the game engine's inventory.
package unnamed;

public interface Inventory {
}
