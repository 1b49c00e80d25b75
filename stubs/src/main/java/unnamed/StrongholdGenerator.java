// Stand-in for the game engine's stronghold structure generator, configured by a flat world's options.
package unnamed;

import java.util.Map;

public class StrongholdGenerator extends ChunkGenerator3 {
    public StrongholdGenerator(Map<String, String> options) {
    }

    /** With the default options, as the noise generator makes it. */
    public StrongholdGenerator() {
    }
}
