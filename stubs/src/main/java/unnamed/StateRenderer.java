// Stand-in for the game engine's renderer the dispatcher gives the breeding-animal base: its model is not rebuilt, so it draws the blank model's box and its entity's layers.
package unnamed;

public class StateRenderer extends LivingRenderer<Animal> {
    public StateRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Animal entity) {
        return null;
    }
}
