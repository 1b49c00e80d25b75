// Stand-in for the game engine's renderer of the dispatcher's Exploder: its model is not rebuilt, so it draws the blank model's box and its entity's layers.
package unnamed;

public class ExploderRenderer extends LivingRenderer<Exploder> {
    public ExploderRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Exploder entity) {
        return null;
    }
}
