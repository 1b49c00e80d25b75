// Stand-in for the game engine's minecart renderer: the engine's drawing of it is not rebuilt, so it draws the blank model's box.
package unnamed;

public class HooksRenderer<T extends CartEntity> extends EntityRendererBase<T> {
    public HooksRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderPlaceholder(entity, x, y, z, entityYaw);
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(T entity) {
        return null;
    }
}
