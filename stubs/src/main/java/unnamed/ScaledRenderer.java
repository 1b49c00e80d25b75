// Stand-in for the game engine's fireball renderer: the engine's drawing of it is not rebuilt, so it draws nothing at any scale.
package unnamed;

public class ScaledRenderer extends EntityRendererBase<Entity2> {
    public ScaledRenderer(EntityRenderDispatcher dispatcher, float scale) {
        super(dispatcher);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity2 entity) {
        return null;
    }
}
