// Stand-in for the game engine's snow golem renderer: its model is not rebuilt, so it draws its entity's layers only.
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
