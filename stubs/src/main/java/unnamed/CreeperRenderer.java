// Stand-in for the game engine's creeper renderer: its model is not rebuilt, so it draws its entity's layers only.
package unnamed;

public class CreeperRenderer extends LivingRenderer<Creeper> {
    public CreeperRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Creeper entity) {
        return null;
    }
}
