// Stand-in for the game engine's player renderer: draws a player's model (slim-armed or not) in its skin, with the ears layer.
package unnamed;

public class DefaultRenderer extends LivingRenderer<AbstractClientPlayer> {
    public DefaultRenderer(EntityRenderDispatcher dispatcher) {
        this(dispatcher, false);
    }

    public DefaultRenderer(EntityRenderDispatcher dispatcher, boolean smallArms) {
        super(dispatcher, new PlayerModel(0.0F, smallArms), 0.5F);
        this.addLayer(new WingedModelLayer(this));
    }

    @Override
    public PlayerModel getModel() {
        return (PlayerModel) super.getModel();
    }

    @Override
    protected ResourceLocation getEntityTexture(AbstractClientPlayer entity) {
        return entity.getSkinLocation();
    }

    /** The first-person arms: the right (main) one and the left (offset) one. */
    public void renderMain(AbstractClientPlayer player) {
        this.getModel().rightArm.render(0.0625F);
    }

    public void renderOffset(AbstractClientPlayer player) {
        this.getModel().leftArm.render(0.0625F);
    }
}
