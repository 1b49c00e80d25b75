// Stand-in for the game engine's minecart renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class HooksRenderer<T extends CartEntity> extends EntityRendererBase<T> {
    public HooksRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(T entity) {
        return null;
    }
}
