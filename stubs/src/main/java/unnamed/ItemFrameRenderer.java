// Stand-in for the game engine's item frame renderer: the engine's drawing of it is not rebuilt, so it draws nothing.
package unnamed;

public class ItemFrameRenderer extends EntityRendererBase<ItemFrame> {
    public ItemFrameRenderer(EntityRenderDispatcher dispatcher, ItemRenderModel itemRenderer) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(ItemFrame entity) {
        return null;
    }
}
