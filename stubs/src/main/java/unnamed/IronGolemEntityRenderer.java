// Stand-in for the game engine's iron golem renderer: draws its model (of which only the body part is kept) and the held-flower layer.
package unnamed;

public class IronGolemEntityRenderer extends LivingRenderer<IronGolemEntity> {
    public IronGolemEntityRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, new StandModel(), 0.5F);
        this.addLayer(new EntityStandRenderer(this));
    }

    @Override
    protected ResourceLocation getEntityTexture(IronGolemEntity entity) {
        return null;
    }
}
