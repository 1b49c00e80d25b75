// Stand-in for the game engine's renderer of the dispatcher's LivingEntity2 (humanoid-head model): draws its entity's model.
package unnamed;

public class LivingEntity2Renderer extends LivingRenderer<LivingEntity2> {
    public LivingEntity2Renderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(LivingEntity2 entity) {
        return null;
    }
}
