// Stand-in for the game engine's cave carver, configured by a flat world's options.
package unnamed;

import java.util.Map;

public class CaveGenerator extends ChunkGenerator3 {
    public CaveGenerator(Map<String, String> options) {
    }

    /** With the default options, as the noise generator makes it. */
    public CaveGenerator() {
    }
}
