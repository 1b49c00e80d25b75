// Stand-in for the game engine's lightning bolt renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class TimedChargeEntityRenderer extends EntityRendererBase<TimedChargeEntity> {
    public TimedChargeEntityRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(TimedChargeEntity entity) {
        return null;
    }
}
