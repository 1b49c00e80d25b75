// Stand-in for the game engine's bat renderer: its model is not rebuilt, so it draws the blank model's box and its entity's layers.
package unnamed;

public class BatRenderer extends LivingRenderer<Bat> {
    public BatRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Bat entity) {
        return null;
    }
}
