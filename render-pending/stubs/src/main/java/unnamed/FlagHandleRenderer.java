// Stand-in for the game engine's renderer of the dispatcher's FlagHandle (wolf model): draws its entity's model.
package unnamed;

public class FlagHandleRenderer extends LivingRenderer<FlagHandle> {
    public FlagHandleRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(FlagHandle entity) {
        return null;
    }
}
