// Stand-in for the game engine's ghast renderer: draws the cube with swaying seeded-length rods (ModelRandomRods) and its entity's layers.
package unnamed;

public class GhastRenderer extends LivingRenderer<Ghast> {
    public GhastRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, new ModelRandomRods(), 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Ghast entity) {
        return null;
    }
}
