// Stand-in for the game engine's resource manager: finds the file of a resource location in the resource packs.
package unnamed;

import java.io.IOException;

public interface Listener {
    GameResource getResource(ResourceLocation location) throws IOException;
}
