// Stand-in for the game engine's mushroom cow renderer: draws its entity's model.
package unnamed;

public class MooshroomRenderer extends LivingRenderer<Mooshroom> {
    public MooshroomRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Mooshroom entity) {
        return null;
    }
}
