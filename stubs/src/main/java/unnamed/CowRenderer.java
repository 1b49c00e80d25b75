// Stand-in for the game engine's cow renderer: draws its entity's model.
package unnamed;

public class CowRenderer extends LivingRenderer<Cow> {
    public CowRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Cow entity) {
        return null;
    }
}
