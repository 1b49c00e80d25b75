// Stand-in for the game engine's boat renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class BoatRenderer extends EntityRendererBase<Boat> {
    public BoatRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(Boat entity) {
        return null;
    }
}
