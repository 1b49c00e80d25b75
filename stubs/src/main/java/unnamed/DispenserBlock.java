// Stand-in for the game engine's dispenser block: its facing kept in the metadata, and the behaviours items register.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DispenserBlock {
    public static final Behaviors BEHAVIORS = new Behaviors();

    /** The facing that the metadata's low three bits hold. */
    public static Direction getFacing(int meta) {
        return Direction.byIndex(meta & 7);
    }

    /** The behaviour a dispenser uses for each item. */
    public static class Behaviors {
        private final Map<Item, DispenseBehavior> byItem = new HashMap<>();

        public void register(Item item, DispenseBehavior behavior) {
            this.byItem.put(item, behavior);
        }
    }
}
