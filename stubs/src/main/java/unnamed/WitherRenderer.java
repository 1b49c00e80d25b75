// Stand-in for the game engine's wither renderer: its model is not rebuilt, so it draws the blank model's box and its entity's layers.
package unnamed;

public class WitherRenderer extends LivingRenderer<Wither> {
    public WitherRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Wither entity) {
        return null;
    }
}
