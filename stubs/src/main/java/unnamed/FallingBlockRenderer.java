// Stand-in for the game engine's falling block renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class FallingBlockRenderer extends EntityRendererBase<FallingBlockEntity> {
    public FallingBlockRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(FallingBlockEntity entity) {
        return null;
    }
}
