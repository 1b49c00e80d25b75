/*
 * Draws a Mob4 entity with an ArmorModel whose animation arguments come from the entity's tick
 * count, then hands over to the base renderer. The texture is built once in the static initializer
 * and is shared by doRender and getEntityTexture.
 */
package unnamed;

public class AnimatedModelRenderer extends EntityRendererBase<Mob4> {
    private static final ResourceLocation texture;
    private ArmorModel model;

    static {
        // XOR-decodes the stored string with a position-dependent mask
        final char[] chars = "".toCharArray();
        int index = 0;
        // The guard skips the do-while when the array is empty, because the body would otherwise
        // touch chars[0] before any length check.
        if (index < chars.length)
        do {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 125;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 121;
                    break;
                case 3:
                    mask = 113;
                    break;
                case 4:
                    mask = 51;
                    break;
                case 5:
                    mask = 25;
                    break;
                default:
                    mask = 112;
                    break;
            }
            // The mask is chosen by index % 7, so index 8 uses the case 1 value, and each char is
            // XORed with 23 ^ mask.
            chars[index] = (char)(chars[index] ^ (23 ^ mask));
            index++;
        } while (index < chars.length);
        texture = new ResourceLocation(new String(chars).intern());
    }
    
    public AnimatedModelRenderer(final EntityRenderDispatcher dispatcher) {
        super(dispatcher);
        this.model = new ArmorModelSimple(0.0f, true);
        this.shadowSize = 0.5f;
    }
    
    @Override
    public void doRender(final Mob4 entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        // Adding partialTicks to the whole-tick counter gives a time that moves smoothly between
        // game ticks.
        final float ticks = entity.ticks + partialTicks;
        // The push/pop pair keeps the translation local to this model, so super.doRender starts
        // from the caller's matrix.
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)x, (float)y, (float)z);
        this.bindTexture(AnimatedModelRenderer.texture);
        // MathUtil.sin's result is halved and shifted by 0.5, so a result in [-1, 1] keeps bob in
        // [0, 1].
        final float bob = MathUtil.sin(ticks * 0.2f) / 2.0f + 0.5f;
        // The third argument (bob * bob + bob) * 0.2 runs from 0 at bob = 0 to 0.4 at bob = 1, and
        // the second advances at three times the tick rate.
        this.model.render(entity, 0.0f, ticks * 3.0f, (bob * bob + bob) * 0.2f, 0.0f, 0.0f, 0.0625f);
        GlStateManager.popMatrix();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Mob4 entity) {
        return AnimatedModelRenderer.texture;
    }
}
