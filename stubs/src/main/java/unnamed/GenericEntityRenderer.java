// Stand-in for the game engine's fallback renderer of plain entities: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class GenericEntityRenderer extends EntityRendererBase<Entity2> {
    public GenericEntityRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity2 entity) {
        return null;
    }
}
