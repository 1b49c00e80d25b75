/*
 * Renders entities with a ModelVillager and with armor, held-item, head and a second held-item
 * layer. Its overrides cast the generic LivingEntity or Entity2 arguments to ProjectileEntity and
 * forward them to typed helpers. Name tags appear only when shouldShowName returns true, the model
 * is turned by 180 minus par3, and every entity gets the same static texture. Passing any other
 * entity type makes the casts throw ClassCastException.
 */
package unnamed;

public class MobRenderer extends LivingRenderer {
    public static final ResourceLocation texture;

    static {
        // XOR-decodes the stored string with a position-dependent mask
        final char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 42;
                    break;
                case 1:
                    mask = 72;
                    break;
                case 2:
                    mask = 117;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 68;
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 35;
                    break;
            }
            // As in the other renderers, index % 7 selects the mask and each char is XORed with 8
            // ^ mask.
            chars[index] = (char)(chars[index] ^ (8 ^ mask));
            index++;
        } while (index < chars.length);
        texture = new ResourceLocation(new String(chars).intern());
    }

    public MobRenderer(final EntityRenderDispatcher dispatcher) {
        super(dispatcher, new ModelVillager(), 0.0f);
        // The anonymous armor layer overrides initModels so that its two models are HumanoidModels
        // built with 0.5 and 1.0.
        addLayer(new BipedArmorLayer(this) {
            @Override
            protected void initModels() {
                primaryModel = new HumanoidModel(0.5f);
                secondaryModel = new HumanoidModel(1.0f);
            }
        });
        addLayer(new HeldItemLayer(this));
        // getModel2 can be called here because super(...) has already stored the ModelVillager
        // that it casts.
        addLayer(new HeadLayer(this.getModel2().head));
        addLayer(new HeldItemRenderer2(this));
    }
    
    protected ResourceLocation getTexture(final ProjectileEntity entity) {
        return MobRenderer.texture;
    }
    
    public ModelVillager getModel2() {
        return (ModelVillager)super.getModel();
    }
    
    protected void applyRotations(final ProjectileEntity entity, final float par2, final float par3, final float par4) {
        // Only par3 is used, and par2 and par4 are ignored; par3 = 30 turns the model 150 degrees
        // about the Y axis.
        GlStateManager.rotate(180.0f - par3, 0.0f, 1.0f, 0.0f);
    }
    
    protected boolean canRender(final ProjectileEntity entity) {
        return entity.shouldShowName();
    }
    
    @Override
    protected boolean canRenderNameTag(final LivingEntity entity) {
        return this.canRender((ProjectileEntity)entity);
    }
    
    @Override
    protected void rotateForEntity(final LivingEntity entity, final float par2, final float par3, final float par4) {
        this.applyRotations((ProjectileEntity)entity, par2, par3, par4);
    }
    
    @Override
    public ArmorModel getModel() {
        // Returning the cast model keeps getModel and getModel2 on the same instance.
        return this.getModel2();
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity2 entity) {
        return this.getTexture((ProjectileEntity)entity);
    }
    
    @Override
    protected boolean canRenderName(final Entity2 entity) {
        return this.canRender((ProjectileEntity)entity);
    }
}
