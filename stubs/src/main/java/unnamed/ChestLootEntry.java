// Stand-in for the game engine's chest-loot entry and the filling of a chest from a list of them. The engine's loot
// tables are not rebuilt here, so no entry is made and a chest is filled with nothing.
package unnamed;

import java.util.List;
import java.util.Random;

public class ChestLootEntry {
    /** Puts count picks from the entries into random slots of the inventory. */
    public static void fillInventory(Random rand, List<ChestLootEntry> entries, Inventory inventory, int count) {
    }
}
