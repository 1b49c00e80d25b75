// Stand-in for the game engine's leash knot renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class LeashKnotRenderer extends EntityRendererBase<LeashKnot> {
    public LeashKnotRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(LeashKnot entity) {
        return null;
    }
}
