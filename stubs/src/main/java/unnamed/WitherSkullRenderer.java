// Stand-in for the game engine's wither skull renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class WitherSkullRenderer extends EntityRendererBase<WitherSkull> {
    public WitherSkullRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(WitherSkull entity) {
        return null;
    }
}
