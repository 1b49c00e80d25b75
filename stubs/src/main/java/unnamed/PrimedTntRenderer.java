// Stand-in for the game engine's primed TNT renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class PrimedTntRenderer extends EntityRendererBase<PrimedTnt> {
    public PrimedTntRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(PrimedTnt entity) {
        return null;
    }
}
