// Stand-in for the game engine's sheep renderer: draws its entity's model.
package unnamed;

public class SheepRenderer extends LivingRenderer<Sheep> {
    public SheepRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(Sheep entity) {
        return null;
    }
}
