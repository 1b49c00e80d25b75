// Stand-in for the game engine's painting renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class PaintingRenderer extends EntityRendererBase<Painting> {
    public PaintingRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(Painting entity) {
        return null;
    }
}
