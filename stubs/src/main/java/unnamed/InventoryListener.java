// Stand-in for the game engine's listener of the selection hotbar menu: told when the menu closes.
package unnamed;

public interface InventoryListener {
    void resetInventory(EmptyEntry inventory);
}
