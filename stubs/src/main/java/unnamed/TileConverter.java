// Stand-in for the game engine's model manager: the baked models by model location, and the missing model
// (a blank placeholder drawn with the atlas's missing sprite) for a location that has none.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TileConverter {
    private final Map<ModelEntry, TileModel> models = new HashMap<>();
    private final TileModel missingModel;

    public TileConverter(TextureMapStitcher atlas) {
        AnimatedSprite missing = new AnimatedSprite("missingno");
        this.missingModel = () -> atlas.getRoot() != null ? atlas.getRoot() : missing;
    }

    public void putModel(ModelEntry location, TileModel model) {
        this.models.put(location, model);
    }

    public TileModel getModel(ModelEntry location) {
        TileModel model = location == null ? null : this.models.get(location);
        return model != null ? model : this.missingModel;
    }

    public TileModel getDefaultModel() {
        return this.missingModel;
    }
}
