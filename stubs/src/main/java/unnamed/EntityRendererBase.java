// Stand-in for the game engine's entity renderer base: keeps its dispatcher and shadow size and binds textures through the game's texture manager; each renderer draws its entity in doRender.
package unnamed;

public abstract class EntityRendererBase<T extends Entity2> implements Renderer {
    protected final EntityRenderDispatcher dispatcher;
    protected float shadowSize;
    /** The entity class and texture of the custom model put in this renderer, if any. */
    private Class type;
    private ResourceLocation customTexture;

    protected EntityRendererBase(EntityRenderDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The scrambled callers' shared token (see Checker), under the names the renderers use. */
    public static String getFlowFlag() {
        return Checker.getKey();
    }

    public static String getToken() {
        return Checker.getKey();
    }

    public static String getMarker() {
        return Checker.getKey();
    }

    public static String getDebugString() {
        return Checker.getKey();
    }

    /** Whether the entity is in the camera's view. */
    public boolean shouldRender(T entity, MatrixStack frustum, double x, double y, double z) {
        return entity.ignoreFrustumCheck || frustum.intersects(entity.getBoundingBox());
    }

    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
    }

    /** Missing art: the entity drawn as the blank model's box, standing where it stands, turned to its yaw. */
    protected void renderPlaceholder(T entity, double x, double y, double z, float entityYaw) {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, (float) z);
        GlStateManager.rotate(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        GlStateManager.translate(0.0F, -1.5F, 0.0F);
        ArmorModel.BLANK.render(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
        GlStateManager.popMatrix();
    }

    /** The engine's shadow and name tag, drawn after the entity; not rebuilt here. */
    public void renderExtras(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
    }

    /** The engine's drawing of the entity's name alone; not rebuilt here. */
    public void renderAt(T entity, double x, double y, double z) {
    }

    protected abstract ResourceLocation getEntityTexture(T entity);

    protected boolean canRenderName(T entity) {
        return entity.hasCustomName();
    }

    public void bindTexture(ResourceLocation location) {
        ArrayUtils2.getTextureManager().bindTexture(location);
    }

    protected boolean bindEntityTexture(T entity) {
        ResourceLocation location = this.customTexture != null ? this.customTexture : this.getEntityTexture(entity);
        if (location == null) {
            return false;
        }
        this.bindTexture(location);
        return true;
    }

    public Class getType() {
        return this.type;
    }

    public void setType(Class type) {
        this.type = type;
    }

    /** The custom model's texture (a living renderer answers its model here instead). */
    public Object getModel() {
        return this.customTexture;
    }

    public void setModel(ResourceLocation texture) {
        this.customTexture = texture;
    }
}
