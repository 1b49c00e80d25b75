// Stand-in for the game engine's dropped item renderer: the engine's drawing of it is not rebuilt, so it draws the blank model's box.
package unnamed;

public class DroppedItemRenderer extends EntityRendererBase<DroppedItem> {
    public DroppedItemRenderer(EntityRenderDispatcher dispatcher, ItemRenderModel itemRenderer) {
        super(dispatcher);
    }

    @Override
    public void doRender(DroppedItem entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderPlaceholder(entity, x, y, z, entityYaw);
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(DroppedItem entity) {
        return null;
    }
}
