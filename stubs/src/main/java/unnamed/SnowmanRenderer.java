// Stand-in for the game engine's snow golem renderer: its model is not rebuilt, so it draws the blank model's box and its entity's layers.
package unnamed;

public class SnowmanRenderer extends LivingRenderer<Snowman> {
    public SnowmanRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Snowman entity) {
        return null;
    }
}
