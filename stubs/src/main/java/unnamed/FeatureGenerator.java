// Stand-in for the game engine's scattered-feature structure generator, configured by a flat world's options.
package unnamed;

import java.util.Map;

public class FeatureGenerator extends ChunkGenerator3 {
    public FeatureGenerator(Map<String, String> options) {
    }
}
