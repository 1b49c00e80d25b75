// Stand-in for the game engine's silverfish renderer: its model is not rebuilt, so it draws the blank model's box and its entity's layers.
package unnamed;

public class SilverfishRenderer extends LivingRenderer<Silverfish> {
    public SilverfishRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Silverfish entity) {
        return null;
    }
}
