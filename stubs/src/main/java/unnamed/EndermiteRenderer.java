// Stand-in for the game engine's endermite renderer: its model is not rebuilt, so it draws the blank model's box and its entity's layers.
package unnamed;

public class EndermiteRenderer extends LivingRenderer<Endermite> {
    public EndermiteRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Endermite entity) {
        return null;
    }
}
