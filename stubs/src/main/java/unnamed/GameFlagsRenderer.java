// Stand-in for the game engine's rabbit renderer: draws its entity's model.
package unnamed;

public class GameFlagsRenderer extends LivingRenderer<Rabbit> {
    public GameFlagsRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Rabbit entity) {
        return null;
    }
}
