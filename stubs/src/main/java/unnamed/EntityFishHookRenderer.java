// Stand-in for the game engine's fishing bobber renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class EntityFishHookRenderer extends EntityRendererBase<EntityFishHook> {
    public EntityFishHookRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(EntityFishHook entity) {
        return null;
    }
}
