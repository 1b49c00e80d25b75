// Stand-in for the game engine's dropped item renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class DroppedItemRenderer extends EntityRendererBase<DroppedItem> {
    public DroppedItemRenderer(EntityRenderDispatcher dispatcher, ItemRenderModel itemRenderer) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(DroppedItem entity) {
        return null;
    }
}
