// Stand-in for the game engine's guardian renderer: its model is not rebuilt, so it draws the blank model's box and its entity's layers.
package unnamed;

public class GuardianRenderer extends LivingRenderer<Guardian> {
    public GuardianRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Guardian entity) {
        return null;
    }
}
