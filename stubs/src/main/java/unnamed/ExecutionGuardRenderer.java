// Stand-in for the game engine's renderer of the dispatcher's ExecutionGuard: its model is not rebuilt, so it draws the entity's layers only.
package unnamed;

public class ExecutionGuardRenderer<T extends ExecutionGuard> extends LivingRenderer<T> {
    public ExecutionGuardRenderer(EntityRenderDispatcher dispatcher) {
        super(dispatcher, null, 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(T entity) {
        return null;
    }
}
