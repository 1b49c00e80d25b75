// Stand-in for the game engine's ghast renderer: its model is not rebuilt, so it draws its entity's layers only.
package unnamed;

public class GhastRenderer extends LivingRenderer<Ghast> {
    public GhastRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Ghast entity) {
        return null;
    }
}
