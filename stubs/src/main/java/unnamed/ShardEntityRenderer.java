// Stand-in for the game engine's dragon renderer: its model is not rebuilt, so it draws the death light-beam layer only.
package unnamed;

public class ShardEntityRenderer extends LivingRenderer<Shard> {
    public ShardEntityRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
        this.addLayer(new ShardRenderer());
    }

    @Override
    protected ResourceLocation getEntityTexture(Shard entity) {
        return null;
    }
}
