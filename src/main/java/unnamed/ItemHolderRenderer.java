/*
 * Renders a WitchEntity with a ModelVillager and an ItemHolderLayer, and tells the model before
 * each draw whether a held item is present. The texture is decoded once in the static initializer.
 * onPreRender lifts the model by 0.1875 and preRenderCallback shrinks it to 0.9375 of its size.
 */
package unnamed;

public class ItemHolderRenderer extends BipedRenderer<WitchEntity>
{
    private static final ResourceLocation texture;

    static {
        // XOR-decodes the stored string with a position-dependent mask
        final char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 42;
                    break;
                case 3:
                    mask = 87;
                    break;
                case 4:
                    mask = 99;
                    break;
                case 5:
                    mask = 105;
                    break;
                default:
                    mask = 99;
                    break;
            }
            // As above, index % 7 selects the mask and each char is XORed with 65 ^ mask; an empty
            // array skips the loop.
            chars[index] = (char)(chars[index] ^ (65 ^ mask));
            index++;
        } while (index < chars.length);
        texture = new ResourceLocation(new String(chars).intern());
    }
    
    public ItemHolderRenderer(final EntityRenderDispatcher renderer) {
        super(renderer, new ModelVillager(0.0f), 0.5f);
        addLayer(new ItemHolderLayer(this));
    }
    
    @Override
    public void doRender(final WitchEntity witch, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        ((ModelVillager)super.model).holding = (witch.getHeldItem() != null);
        super.doRender(witch, x, y, z, entityYaw, partialTicks);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final WitchEntity entity) {
        return ItemHolderRenderer.texture;
    }
    
    @Override
    public void onPreRender() {
        // The upward shift of 0.1875 is applied on top of whatever transform the base renderer has
        // already set up.
        GlStateManager.translate(0.0f, 0.1875f, 0.0f);
    }
    
    @Override
    protected void preRenderCallback(final WitchEntity entity, final float partialTickTime) {
        // 0.9375 is 15/16, so the witch is drawn slightly smaller than the model's default size.
        final float scale = 0.9375f;
        GlStateManager.scale(scale, scale, scale);
    }
}
