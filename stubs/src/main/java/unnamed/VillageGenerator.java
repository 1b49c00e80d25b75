// Stand-in for the game engine's village structure generator, configured by a flat world's options.
package unnamed;

import java.util.Map;

public class VillageGenerator extends ChunkGenerator3 {
    public VillageGenerator(Map<String, String> options) {
    }

    /** With the default options, as the noise generator makes it. */
    public VillageGenerator() {
    }
}
