// Stand-in for the graphics add-on's player-items layer: it would add its layer to each player renderer; the add-on is not present, so it adds none.
package unnamed;

import java.util.Map;

public class RendererRegistry {
    public static void register(Map<String, DefaultRenderer> renderers) {
    }
}
