// Stand-in for the game engine's block-entity render dispatcher: the renderer registered for each class of block entity.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class BlockEntityRenderers {
    public static final BlockEntityRenderers INSTANCE = new BlockEntityRenderers();
    private final Map<Class<?>, BlockEntityRenderer> renderers = new HashMap<>();

    public void register(Class<? extends TileEntity> type, BlockEntityRenderer renderer) {
        this.renderers.put(type, renderer);
    }

    public BlockEntityRenderer getRenderer(TileEntity entity) {
        return entity == null ? null : this.renderers.get(entity.getClass());
    }
}
