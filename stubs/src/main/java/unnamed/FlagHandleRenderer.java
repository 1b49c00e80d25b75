// Stand-in for the game engine's wolf renderer: draws its entity's model.
package unnamed;

public class FlagHandleRenderer extends LivingRenderer<Wolf> {
    public FlagHandleRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Wolf entity) {
        return null;
    }
}
