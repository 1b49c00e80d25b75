/*
 * Draws an entity through a wrapped LivingRenderer's model with additive blending and fixed
 * lightmap coordinates. The model pass, with shader hooks around it, runs only when ArmorLayer
 * reports a context tag. Afterwards the depth mask, blend and alpha states are put back.
 */
package unnamed;

/**
 * Renders the wrapped renderer's model with additive blending at full lightmap brightness.
 */
public class WrappedRenderer implements EntityRenderer<EntityEnderman> {

    private static final ResourceLocation location = new ResourceLocation("");


    /**
     * Source of the texture binding, the model and the lightmap update used in render.
     */
    private final LivingRenderer delegate;

    /**
     * Creates a new renderer wrapping the given one.
     *
     * @param delegate renderer to wrap.
     */
    public WrappedRenderer(LivingRenderer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void render(EntityEnderman entity, float x, float y, float z, float yaw, float pitch, float scale, float headRot) {
        String currentSection = ArmorLayer.getContextTag();

        delegate.bindTexture(location);

        GlStateManager.enableBlend();
        GlStateManager.disableAlpha();
        // GL_ONE for both factors adds the model's colour on top of what is already drawn.
        GlStateManager.blendFunc(1, 1);
        GlStateManager.disableLighting();
        // With a context tag the mask is inverted, so depth is written only for visible entities.
        // Without a tag, depth is written only for invisible ones.
        boolean depthMask = entity.isInvisible();
        if (currentSection != null) {
            depthMask = !depthMask;
        }
        GlStateManager.depthMask(depthMask);

        // 61680 packs the full-bright lightmap coordinates
        int brightness = 61680;
        // 61680 % 65536 gives 61680 for the first coordinate, and 61680 / 65536 gives 0 for the
        // second.
        int brightnessX = brightness % 65536;
        int brightnessY = brightness / 65536;
        GlConstants.setLightmapCoords(GlConstants.LIGHTMAP, brightnessX / 1.0F, brightnessY / 1.0F);
        GlStateManager.enableLighting();
        GlStateManager.color(1f, 1f, 1f, 1f);

        boolean active = ArrayUtils2.isShaders();
        if (currentSection != null) {
            if (active) {
                RenderHooks.preRender();
            }
            // The renderingModel flag is true only while the model renders, and it is cleared
            // straight after.
            Logger3.getState().renderingModel = true;
            delegate.getModel().render(entity, x, y, yaw, pitch, scale, headRot);
            Logger3.getState().renderingModel = false;
            active = ArrayUtils2.isShaders();
            if (active) {
                RenderHooks.postRender();
            }
            delegate.updateLightmap(entity, z);
            active = true;
        }
        // After a model pass active is forced to true, which turns depth writes back on. Without a
        // tag, the mask follows the shader check instead.
        GlStateManager.depthMask(active);
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
    }

    @Override
    public boolean isAlwaysVisible() {
        return false;
    }
}
