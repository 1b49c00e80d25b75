/*
 * Renders an entity of type T as an item drawn from the texture atlas and turned to face the
 * viewer. getItemStack picks the stack to draw. The base version uses itemModel with count 1 and
 * damage 0, and subclasses override it to vary the stack per entity.
 */
package unnamed;

public class ItemEntityRenderer<T extends Entity2> extends EntityRendererBase<T> {
    protected final Item itemModel;
    private final ItemRenderModel itemRenderer;
    
    public ItemEntityRenderer(final EntityRenderDispatcher dispatcher, final Item itemModel, final ItemRenderModel itemRenderer) {
        super(dispatcher);
        this.itemModel = itemModel;
        this.itemRenderer = itemRenderer;
    }
    
    @Override
    public void doRender(final T entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)x, (float)y, (float)z);
        // Rescale-normal is enabled because the 0.5 scale would otherwise shorten the normals and
        // change lighting; it is disabled again before the pop.
        GlStateManager.enableRescaleNormal();
        GlStateManager.scale(0.5f, 0.5f, 0.5f);
        // Rotating by minus the view yaw and then by the view pitch turns the item toward the
        // camera from any direction.
        GlStateManager.rotate(-this.dispatcher.viewYaw, 0.0f, 1.0f, 0.0f);
        GlStateManager.rotate(this.dispatcher.viewPitch, 1.0f, 0.0f, 0.0f);
        this.bindTexture(TextureMapStitcher.atlasLocation);
        this.itemRenderer.renderItem(this.getItemStack(entity), ItemTransforms.TransformType.GROUND);
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }
    
    public ItemStack getItemStack(final T t) {
        return new ItemStack(this.itemModel, 1, 0);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity2 entity) {
        return TextureMapStitcher.atlasLocation;
    }
}
