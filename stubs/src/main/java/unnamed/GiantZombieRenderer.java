// Stand-in for the game engine's giant renderer: draws its model scaled up by the given factor.
package unnamed;

public class GiantZombieRenderer extends LivingRenderer<Golem> {
    private final float scale;

    public GiantZombieRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize, float scale) {
        super(dispatcher, model, shadowSize * scale);
        this.scale = scale;
    }

    @Override
    protected void preRenderCallback(Golem entity, float partialTicks) {
        GlStateManager.scale(this.scale, this.scale, this.scale);
    }

    @Override
    protected ResourceLocation getEntityTexture(Golem entity) {
        return null;
    }
}
