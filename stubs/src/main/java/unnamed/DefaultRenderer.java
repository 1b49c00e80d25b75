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

    /**
     * The first-person arms: the entity's right (main) one and its left (offset) one. The model's rightArm sits on +x,
     * the entity's left; its right arm is the mirror image, drawn so, as the base layout that would hold its box is not rebuilt.
     */
    public void renderMain(AbstractClientPlayer player) {
        GlStateManager.scale(-1.0F, 1.0F, 1.0F);
        this.getModel().rightArm.render(0.0625F);
        GlStateManager.scale(-1.0F, 1.0F, 1.0F);
    }

    public void renderOffset(AbstractClientPlayer player) {
        this.getModel().rightArm.render(0.0625F);
    }
}
