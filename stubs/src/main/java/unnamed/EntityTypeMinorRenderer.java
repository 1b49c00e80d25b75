// Stand-in for the game engine's renderer of the dispatcher's EntityTypeMinor (orbiting-rods model): draws its entity's model.
package unnamed;

public class EntityTypeMinorRenderer extends LivingRenderer<EntityTypeMinor> {
    public EntityTypeMinorRenderer(EntityRenderDispatcher dispatcher, ArmorModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
    }

    @Override
    protected ResourceLocation getEntityTexture(EntityTypeMinor entity) {
        return null;
    }
}
