// Stand-in for the game engine's creeper renderer: draws the stacked-layer model that spreads as the creeper swells (ModelBlazeRods) and its entity's layers.
package unnamed;

public class CreeperRenderer extends LivingRenderer<Creeper> {
    public CreeperRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, new ModelBlazeRods(), 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Creeper entity) {
        return null;
    }
}
