// Stand-in for the game engine's enderman renderer: its model is not rebuilt, so it draws the glowing-eyes layer only.
package unnamed;

public class EndermanRenderer extends LivingRenderer<EntityEnderman> {
    public EndermanRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
        this.addLayer(new WrappedRenderer(this));
    }

    @Override
    protected ResourceLocation getEntityTexture(EntityEnderman entity) {
        return null;
    }
}
