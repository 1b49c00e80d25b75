// Stand-in for the game engine's horse renderer: draws its entity's model.
package unnamed;

public class AbstractHorseRenderer extends LivingRenderer<AbstractHorse> {
    public AbstractHorseRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(AbstractHorse entity) {
        return null;
    }
}
