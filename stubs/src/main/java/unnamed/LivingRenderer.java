// Stand-in for the game engine's living-entity renderer: draws its model (the blank one where it has none) turned to the entity's body yaw, then each of its layers over it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class LivingRenderer<T extends LivingEntity> extends EntityRendererBase<T> {
    protected ArmorModel currentModel;
    protected List<EntityRenderer<T>> layers = new ArrayList<>();
    /** Set while the dispatcher draws entity outlines. */
    protected boolean hidden;

    protected LivingRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher);
        this.currentModel = model;
        this.shadowSize = shadowSize;
    }

    public ArmorModel getModel() {
        return this.currentModel;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean addLayer(EntityRenderer layer) {
        return this.layers.add(layer);
    }

    @SuppressWarnings("rawtypes")
    public boolean removeLayer(EntityRenderer layer) {
        return this.layers.remove(layer);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** Sets the lightmap to the entity's brightness. */
    public void updateLightmap(T entity, float partialTicks) {
        int brightness = entity.getBrightnessForRender(partialTicks);
        GlConstants.setLightmapCoords(GlConstants.LIGHTMAP, (float) (brightness % 65536), (float) (brightness / 65536));
    }

    @Override
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.render(entity, x, y, z, entityYaw, partialTicks);
    }

    /** Draws the model at (x, y, z) relative to the view, turned to the body's yaw, then the layers. */
    public void render(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        float bodyYaw = entity.renderYawOffset;
        float headYaw = entity.prevRotationYawHead + (entity.rotationYawHead - entity.prevRotationYawHead) * partialTicks - bodyYaw;
        float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
        float age = entity.ticksExisted + partialTicks;
        float scale = 0.0625F;
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, (float) z);
        this.rotateForEntity(entity, age, bodyYaw, partialTicks);
        GlStateManager.enableRescaleNormal();
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        this.preRenderCallback(entity, partialTicks);
        GlStateManager.translate(0.0F, -24.0F * scale - 0.0078125F, 0.0F);
        ArmorModel model = this.currentModel != null ? this.currentModel : ArmorModel.BLANK;
        this.bindEntityTexture(entity);
        model.setLivingAnimations(entity, 0.0F, 0.0F, partialTicks);
        model.render(entity, 0.0F, 0.0F, age, headYaw, pitch, scale);
        for (EntityRenderer<T> layer : this.layers) {
            layer.render(entity, 0.0F, 0.0F, partialTicks, age, headYaw, pitch, scale);
        }
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    protected void rotateForEntity(T entity, float age, float bodyYaw, float partialTicks) {
        GlStateManager.rotate(180.0F - bodyYaw, 0.0F, 1.0F, 0.0F);
    }

    protected void preRenderCallback(T entity, float partialTicks) {
    }

    /** How far a dying entity tips over. */
    protected float getAngleOffset(T entity) {
        return 90.0F;
    }

    protected boolean canRenderNameTag(T entity) {
        return this.canRenderName(entity);
    }
}
