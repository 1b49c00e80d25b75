// Stand-in for the game engine's guardian renderer: its model is not rebuilt, so it draws its entity's layers only.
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
