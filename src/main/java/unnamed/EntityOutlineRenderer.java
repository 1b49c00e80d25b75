/*
 * Draws a HeadModel layer over a slime, posed like the wrapped LivingRenderer's model, and sets
 * the GL blend state around that draw. When ArmorLayer reports a context tag, invisible slimes are
 * skipped, and visible ones are drawn with a white colour, blending on and the alpha test off.
 * Blending is switched off and the alpha test back on after each draw that runs.
 */
package unnamed;

public class EntityOutlineRenderer
implements EntityRenderer<SlimeEntity>{
    private final LivingRenderer<SlimeEntity> model;
    private final ArmorModel renderer = new HeadModel(0);

    public EntityOutlineRenderer(LivingRenderer<SlimeEntity> modelBase) {
        this.model = modelBase;
    }

    @Override
    public void render(SlimeEntity entityLivingBaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        String contextTag = ArmorLayer.getContextTag();
        // srcFactor first holds the invisibility flag and is then reused as the blend source
        // factor. Without a context tag, it passes 1 or 0 straight to blendFunc.
        int srcFactor = entityLivingBaseIn.isInvisible() ? 1 : 0;
        if (contextTag != null) {
            if (srcFactor != 0) {
                return;
            }
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.enableBlend();
            GlStateManager.disableAlpha();
            srcFactor = 770;
        }
        GlStateManager.blendFunc(srcFactor, 771);
        // The head model copies the body model's attributes so it follows the same pose.
        // partialTicks is not passed on to the head model's render.
        this.renderer.setModelAttributes(this.model.getModel());
        this.renderer.render(entityLivingBaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        GlStateManager.enableAlpha();
        GlStateManager.disableBlend();
    }

    @Override
    public boolean isAlwaysVisible() {
        return true;
    }
}
