// Stand-in for the game engine's renderer of the hovering fire mob: its model is not rebuilt, so it draws the blank model's box and its entity's layers.
package unnamed;

public class FireMobRenderer extends LivingRenderer<FireMob> {
    public FireMobRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(FireMob entity) {
        return null;
    }
}
