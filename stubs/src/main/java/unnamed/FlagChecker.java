// Stand-in for the game engine's texture store: keeps the texture objects registered under each location.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FlagChecker {
    private final Map<ResourceLocation, Controller> textures = new HashMap<>();
    /** The control flag that the layered textures test on each load; false on the normal path. */
    private static boolean flag;

    public static boolean isSet() {
        return flag;
    }

    public Controller get(ResourceLocation location) {
        return this.textures.get(location);
    }

    public void register(ResourceLocation location, Controller texture) {
        this.textures.put(location, texture);
    }
}
