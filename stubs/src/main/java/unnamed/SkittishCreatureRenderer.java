// Stand-in for the game engine's wild-cat renderer: draws its entity's model.
package unnamed;

public class SkittishCreatureRenderer extends LivingRenderer<SkittishCreature> {
    public SkittishCreatureRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(SkittishCreature entity) {
        return null;
    }
}
