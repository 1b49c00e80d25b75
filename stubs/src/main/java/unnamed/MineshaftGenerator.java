// Stand-in for the game engine's mineshaft structure generator, configured by a flat world's options.
package unnamed;

import java.util.Map;

public class MineshaftGenerator extends ChunkGenerator3 {
    public MineshaftGenerator(Map<String, String> options) {
    }
}
