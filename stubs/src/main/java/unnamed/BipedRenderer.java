// Stand-in for the game engine's biped renderer: a living-entity renderer over a humanoid model, with the worn-head layer first.
package unnamed;

public abstract class BipedRenderer<T extends LivingEntity> extends LivingRenderer<T> {
    protected HumanoidModel model;

    protected BipedRenderer(EntityRenderDispatcher dispatcher, HumanoidModel model, float shadowSize) {
        super(dispatcher, model, shadowSize);
        this.model = model;
        this.addLayer(new HeadLayer(model.head));
    }

    protected BipedRenderer(EntityRenderDispatcher dispatcher, HumanoidModel model, float shadowSize, float scale) {
        this(dispatcher, model, shadowSize);
    }

    /** Moves the drawing origin before a held item is drawn; nothing by default. */
    public void onPreRender() {
    }
}
